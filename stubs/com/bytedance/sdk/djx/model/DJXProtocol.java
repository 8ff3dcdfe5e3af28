// Stand-in for the drama content SDK's pay protocol (an agreement the user signs before paying).
package com.bytedance.sdk.djx.model;

public class DJXProtocol {
    private long id;
    private String name;
    private String url;
    private boolean signed;

    public long getId() { return id; }

    public String getName() { return name; }

    public String getUrl() { return url; }

    public boolean isSigned() { return signed; }
}
