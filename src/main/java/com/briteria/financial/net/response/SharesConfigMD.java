/*
 * Plain bean holding one share configuration entry (code, subject, icon, description, URL and
 * timestamps) with only getters and setters; it extends Response typed with itself.
 */
package com.briteria.financial.net.response;

public class SharesConfigMD extends Response<SharesConfigMD> {

    private String code;
    /**
     * createTime and modifyTime default to 0 when never set.
     */
    private long createTime;
    private String descri;
    /**
     * kid is a boxed Long here, unlike the long ids in the neighboring responses, so it is null
     * until set and must be checked before unboxing.
     */
    private Long kid;
    private long modifyTime;
    private String sharesUrl;
    private String subject;
    private String subjectIcon;

    public String getCode() {
        return code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescri() {
        return descri;
    }

    public Long getKid() {
        return kid;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getSharesUrl() {
        return sharesUrl;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectIcon() {
        return subjectIcon;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public void setKid(Long kid) {
        this.kid = kid;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSharesUrl(String sharesUrl) {
        this.sharesUrl = sharesUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectIcon(String subjectIcon) {
        this.subjectIcon = subjectIcon;
    }
}
