/*
 * Holds one translation history entry as the row type TranslateHistoryBeanDao stores in
 * TRANSLATE_HISTORY_BEAN. An entry has the text and its result, a type code, a boolean state,
 * source and target language values in three forms each, fields for the source and target files,
 * and picture fields. It has no logic of its own, and each field has a plain getter and setter.
 * Every field except the id and state is a String stored as TEXT, so a null field is written as
 * NULL and read back as null.
 */
package com.milelix.junbanpt.module.arround.dao;

/**
 * A translation (text, picture or file) kept in the history
 */
public class TranslateHistoryBean {

    /**
     * Null until inserted; the DAO then sets the row id, and a non-null id makes later saves
     * update rather than insert.
     */
    private Long _id;
    private String content;
    private String result;
    // 1 text, 2 picture, 3 file
    private String type;
    // true once collected (saved on the server, fileKey is its key)
    private boolean state;
    /**
     * The from and to pairs are set independently; nothing in this class keeps a language, its
     * code and its string form consistent with each other.
     */
    private String fromLanguage;
    private String toLanguage;
    private String fromLanguageCode;
    private String toLanguageCode;
    private String fromLanguageStr;
    private String toLanguageStr;
    private String fileKey;
    // time of the translation, yyyy-MM-dd HH:mm:ss
    private String fileResult;
    // state of a file translation
    private String fileStatus;
    /**
     * Kept as a String, so SQL sorts and compares it as text: "10" orders before "9".
     */
    private String fileSize;
    /**
     * A String column, so any code stored here must be compared with equals, not ==.
     */
    private String showType;
    /**
     * sourceFile, sourceFileTitle and sourceFileType are three independent columns, as are the
     * target ones; setting one does not change the others.
     */
    private String sourceFile;
    private String sourceFileTitle;
    private String sourceFileType;
    private String targetFile;
    private String targetFileTitle;
    private String targetFileType;
    private String picContent;
    private String picGeoge;
    private String picGeoge1;
    private String picResult;
    private String picResult1;

    /**
     * Takes all 27 fields in column order, the order TranslateHistoryBeanDao.readEntity passes
     * them. Because 25 of them are Strings, swapping two String arguments still compiles and
     * silently stores values in the wrong columns.
     */
    public TranslateHistoryBean(Long _id, String content, String result, String type, boolean state, String fromLanguage, String toLanguage, String fromLanguageCode, String toLanguageCode, String fromLanguageStr, String toLanguageStr, String fileKey, String fileResult, String fileStatus, String fileSize, String showType, String sourceFile, String sourceFileTitle, String sourceFileType, String targetFile, String targetFileTitle, String targetFileType, String picContent, String picGeoge, String picGeoge1, String picResult, String picResult1) {
        this._id = _id;
        this.content = content;
        this.result = result;
        this.type = type;
        this.state = state;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.fromLanguageCode = fromLanguageCode;
        this.toLanguageCode = toLanguageCode;
        this.fromLanguageStr = fromLanguageStr;
        this.toLanguageStr = toLanguageStr;
        this.fileKey = fileKey;
        this.fileResult = fileResult;
        this.fileStatus = fileStatus;
        this.fileSize = fileSize;
        this.showType = showType;
        this.sourceFile = sourceFile;
        this.sourceFileTitle = sourceFileTitle;
        this.sourceFileType = sourceFileType;
        this.targetFile = targetFile;
        this.targetFileTitle = targetFileTitle;
        this.targetFileType = targetFileType;
        this.picContent = picContent;
        this.picGeoge = picGeoge;
        this.picGeoge1 = picGeoge1;
        this.picResult = picResult;
        this.picResult1 = picResult1;
    }

    /**
     * Leaves every String null and state false, ready for the setters or for the DAO's in-place
     * readEntity to fill.
     */
    public TranslateHistoryBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the code as a String, so check it with equals, e.g. "2".equals(getType()), never
     * with ==.
     */
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Named getState rather than isState; the DAO calls it to bind 1 for true and 0 for false.
     */
    public boolean getState() {
        return this.state;
    }

    /**
     * Changes only the bean; the STATE column changes once the bean is saved again through the
     * DAO.
     */
    public void setState(boolean state) {
        this.state = state;
    }

    public String getFromLanguage() {
        return this.fromLanguage;
    }

    public void setFromLanguage(String fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public String getToLanguage() {
        return this.toLanguage;
    }

    public void setToLanguage(String toLanguage) {
        this.toLanguage = toLanguage;
    }

    public String getFromLanguageCode() {
        return this.fromLanguageCode;
    }

    public void setFromLanguageCode(String fromLanguageCode) {
        this.fromLanguageCode = fromLanguageCode;
    }

    public String getToLanguageCode() {
        return this.toLanguageCode;
    }

    public void setToLanguageCode(String toLanguageCode) {
        this.toLanguageCode = toLanguageCode;
    }

    public String getFromLanguageStr() {
        return this.fromLanguageStr;
    }

    public void setFromLanguageStr(String fromLanguageStr) {
        this.fromLanguageStr = fromLanguageStr;
    }

    public String getToLanguageStr() {
        return this.toLanguageStr;
    }

    public void setToLanguageStr(String toLanguageStr) {
        this.toLanguageStr = toLanguageStr;
    }

    public String getFileKey() {
        return this.fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileResult() {
        return this.fileResult;
    }

    public void setFileResult(String fileResult) {
        this.fileResult = fileResult;
    }

    public String getFileStatus() {
        return this.fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getShowType() {
        return this.showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSourceFile() {
        return this.sourceFile;
    }

    public void setSourceFile(String sourceFile) {
        this.sourceFile = sourceFile;
    }

    public String getSourceFileTitle() {
        return this.sourceFileTitle;
    }

    public void setSourceFileTitle(String sourceFileTitle) {
        this.sourceFileTitle = sourceFileTitle;
    }

    public String getSourceFileType() {
        return this.sourceFileType;
    }

    public void setSourceFileType(String sourceFileType) {
        this.sourceFileType = sourceFileType;
    }

    public String getTargetFile() {
        return this.targetFile;
    }

    public void setTargetFile(String targetFile) {
        this.targetFile = targetFile;
    }

    public String getTargetFileTitle() {
        return this.targetFileTitle;
    }

    public void setTargetFileTitle(String targetFileTitle) {
        this.targetFileTitle = targetFileTitle;
    }

    public String getTargetFileType() {
        return this.targetFileType;
    }

    public void setTargetFileType(String targetFileType) {
        this.targetFileType = targetFileType;
    }

    public String getPicContent() {
        return this.picContent;
    }

    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }

    public String getPicGeoge() {
        return this.picGeoge;
    }

    public void setPicGeoge(String picGeoge) {
        this.picGeoge = picGeoge;
    }

    public String getPicGeoge1() {
        return this.picGeoge1;
    }

    public void setPicGeoge1(String picGeoge1) {
        this.picGeoge1 = picGeoge1;
    }

    public String getPicResult() {
        return this.picResult;
    }

    public void setPicResult(String picResult) {
        this.picResult = picResult;
    }

    public String getPicResult1() {
        return this.picResult1;
    }

    public void setPicResult1(String picResult1) {
        this.picResult1 = picResult1;
    }

}
