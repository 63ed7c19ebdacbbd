/*
 * Read-only holder of the deduction description: every field has only a getter, and the rights
 * come as a list of Equity items.
 */
package org.cocos2dx.javascript.bean;

import java.util.List;

/**
 * The deduction (membership) description shown by VipDialog: its rights, the agreement and the
 * footer line.
 */
public class Deductions {
    private String bottomShow;
    private String bottomTitle;
    private List<Equity> equity;
    private String agreementTitle;
    private String agreement;
    private String agreementUrl;

    public String getBottomShow() {
        return bottomShow;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public List<Equity> getEquity() {
        return equity;
    }

    public String getAgreementTitle() {
        return agreementTitle;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    /**
     * One entry of the equity list, with its own icon and title and no other fields.
     */
    public static class Equity {
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
