package com.briteria.financial.net.response;

/**
 * A notice to the user: state 0 is unread; a notice opens its url, or shows its content.
 */
public class MsgInfoResponse {
    private Long kid;
    /**
     * Boxed, so it may be null, and comparing it with 0 unboxes it and throws on null.
     */
    private Integer state;
    private String msg;
    private String content;
    private String url;
    /**
     * A primitive, so it reads 0 where no value was set.
     */
    private long createTime;

    public Long getKid() {
        return kid;
    }

    public Integer getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }
}
