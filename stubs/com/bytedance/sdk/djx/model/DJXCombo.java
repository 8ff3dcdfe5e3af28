// Stand-in for the drama content SDK's VIP combo (nothing in it is read).
package com.bytedance.sdk.djx.model;

public class DJXCombo {
}
