/*
 * Holds a payload whose data is a list of a company's employee records, each with ids, name,
 * phone, a messaging user id and a delete flag. All fields are public and are read and written
 * directly, with no accessors or defaults.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class CompanyBean {
    /**
     * code : 0
     * data : [{"companyId":"","delFlag":"","empId":"","empName":"","empPhone":"","id":"","imUserId":"","junbanNumber":""}]
     * msg : 成功
     */

    public int code;
    public String msg;
    public List<DataBean> data;

    public class DataBean {
        /**
         * companyId :
         * delFlag :
         * empId :
         * empName :
         * empPhone :
         * id :
         * imUserId :
         * junbanNumber :
         */
        public String companyId;
        public String delFlag;
        public String empId;
        public String empName;
        public String empPhone;
        public String id;
        public String imUserId;
        public String junbanNumber;

    }
}
