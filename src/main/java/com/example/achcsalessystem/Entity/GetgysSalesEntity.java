/*
 * Carries the getgysSales reply as strings and lists, read only through getters and never set
 * here. The tests' replies use the same keys as these field names. Amounts there carry grouping
 * commas, such as 12,000.
 */
package com.example.achcsalessystem.Entity;

import java.util.List;

/**
 * Reply of getgysSales: the current bidding round (details[0]) and the supplier's figures in it.
 */
public class GetgysSalesEntity {
    /**
     * In the tests' replies 1 means success, and msg holds the text a screen shows as a toast when
     * there is nothing to list.
     */
    private int code;
    private String msg;
    private String shuoming1;
    private List<DetailsBean> details;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getShuoming1() {
        return shuoming1;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * One bidding round; the tests expect lunshu 2 to be shown as 第2轮竞价.
     */
    public static class DetailsBean {
        private String lunshu;
        private String deadline;
        private String amoney;
        private String deduct;
        /**
         * May arrive empty, and the tests then expect no row for that round.
         */
        private List<SubprojectBean> subproject;

        public String getLunshu() {
            return lunshu;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getAmoney() {
            return amoney;
        }

        public String getDeduct() {
            return deduct;
        }

        public List<SubprojectBean> getSubproject() {
            return subproject;
        }
    }

    /**
     * In the tests, a bid below auantitym or above cansellqtya is refused, and remaininga is shown
     * as cansellqtya minus the typed bid, e.g. 12,000 − 2,500 = 9,500.
     */
    public static class SubprojectBean {
        private String suppliera;
        private String numbera;
        private String auantitya;
        private String cansellqtya;
        private String auantitym;
        private String remaininga;
        private String actuala;

        public String getSuppliera() {
            return suppliera;
        }

        public String getNumbera() {
            return numbera;
        }

        public String getAuantitya() {
            return auantitya;
        }

        public String getCansellqtya() {
            return cansellqtya;
        }

        public String getAuantitym() {
            return auantitym;
        }

        public String getRemaininga() {
            return remaininga;
        }

        public String getActuala() {
            return actuala;
        }
    }
}
