// Stand-in for the drama content SDK's VIP record (endTime in seconds).
package com.bytedance.sdk.djx.model;

public class DJXVip {
    private boolean vip;
    private long endTime;

    public boolean isVip() { return vip; }

    public void setVip(boolean vip) { this.vip = vip; }

    public long getEndTime() { return endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    @Override public String toString() { return "DJXVip(" + vip + ", " + endTime + ")"; }
}
