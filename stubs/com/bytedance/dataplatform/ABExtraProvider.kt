// Stand-in for the A/B platform library's marker class: its presence says the library is there.
package com.bytedance.dataplatform

interface ABExtraProvider
