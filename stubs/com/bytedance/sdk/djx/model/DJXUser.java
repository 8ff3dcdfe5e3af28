// Stand-in for the drama content SDK's signed-in user.
package com.bytedance.sdk.djx.model;

public class DJXUser {
    public final String id;

    public DJXUser(String id) { this.id = id; }

    @Override public String toString() { return "DJXUser(" + id + ")"; }
}
