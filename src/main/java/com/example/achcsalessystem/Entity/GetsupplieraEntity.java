/*
 * Carries names and phones as parallel strings: after splitting on &#, the tests pair the name at
 * each position with the phone at the same position, e.g. 乙公司 with 222.
 */
package com.example.achcsalessystem.Entity;

import java.util.List;

/**
 * Reply of getsuppliera: the form row's supplier names and phones, each joined with "&#".
 */
public class GetsupplieraEntity {
    private int code;
    private String msg;
    private List<DetailsBean> details;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * An empty details list is answered with msg, as the tests' 暂无供应商 reply shows.
     */
    public static class DetailsBean {
        private List<SubprojectBean> subproject;

        public List<SubprojectBean> getSubproject() {
            return subproject;
        }
    }

    public static class SubprojectBean {
        private String suppliera;
        private String numbera;

        public String getSuppliera() {
            return suppliera;
        }

        public String getNumbera() {
            return numbera;
        }
    }
}
