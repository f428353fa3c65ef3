/*
 * Holds a name, an id card value, two card image strings and two face verify strings, with a
 * getter and setter for each.
 */
package com.lorveno.project.logic.bean.analysis;

public class AliYunFaceInfo {

    private String name;
    private String idcard;
    private String card_img1;
    private String card_img2;
    /**
     * These two fields start with a capital letter, unlike the others.
     */
    private String FaceVerifyResult;
    private String FaceVerifyStatus;

    public String getCard_img1() {
        return card_img1;
    }

    public String getCard_img2() {
        return card_img2;
    }

    public String getFaceVerifyResult() {
        return FaceVerifyResult;
    }

    public String getFaceVerifyStatus() {
        return FaceVerifyStatus;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }

    public void setCard_img1(String card_img1) {
        this.card_img1 = card_img1;
    }

    public void setCard_img2(String card_img2) {
        this.card_img2 = card_img2;
    }

    /**
     * The parameter name differs from the field only in case, so this plain assignment writes the
     * field and no this. is needed.
     */
    public void setFaceVerifyResult(String faceVerifyResult) {
        FaceVerifyResult = faceVerifyResult;
    }

    public void setFaceVerifyStatus(String faceVerifyStatus) {
        FaceVerifyStatus = faceVerifyStatus;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }
}
