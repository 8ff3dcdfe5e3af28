// Stand-in for the drama content SDK's drama record, as the catalog file holds it.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0 ongoing, 1 finished. */
    public int status;
    public int total;
    public String desc;
    /** The category name. */
    public String type;
    public long hot;

    @Override public String toString() { return "DJXDrama(" + id + ", " + title + ")"; }
}
