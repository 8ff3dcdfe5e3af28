// Stand-in for the drama content SDK's paid order (nothing in it is read).
package com.bytedance.sdk.djx.model;

public class DJXOrder {
}
