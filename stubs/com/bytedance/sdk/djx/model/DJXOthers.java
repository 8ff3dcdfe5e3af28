// Stand-in for the drama content SDK's extra answer data (nothing in it is read).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
