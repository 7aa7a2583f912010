package com.milelix.junbanpt.im.bean;

/**
 * One piece of evidence attached to a report (ImEvidenceActivity): where the file lies and what kind it is.
 */
public class FileBean {

    private int fileType;
    private String sourceUrl;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
