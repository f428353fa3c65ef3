/*
 * Result of an SMS request, held as status, result, error code and count. The int sum reads 0 when
 * it is never set.
 */
package com.lorveno.project.logic.bean.result;

public class SMSResult {

    private String status;
    private String result;
    private int sum;
    private String errorcode;

    public String getErrorcode() {
        return errorcode;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public int getSum() {
        return sum;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
