/*
 * Holds the service-number reply in two parts: a single service line wrapped in its own object and
 * a list of housekeepers. The service number is reached as
 * getData().getServiceTel().getServiceTel(). Each step but the last can return null when the reply
 * omits it, while the string getters return "" instead.
 */
package com.milelix.junbanpt.module.netphone.bean;

import java.util.List;

/**
 * Reply of the house's service numbers: the property's service line and the housekeepers who
 * can be called or chatted with.
 */
public class DiaRecordBean {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * An object, not a bare string, so the number needs the extra getServiceTel call on it.
         */
        private ServiceTelDTO serviceTel;
        private List<HouseKeeperTelDTO> houseKeeperTel;

        public ServiceTelDTO getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(ServiceTelDTO serviceTel) {
            this.serviceTel = serviceTel;
        }

        /**
         * May be null or empty; each entry is one housekeeper.
         */
        public List<HouseKeeperTelDTO> getHouseKeeperTel() {
            return houseKeeperTel;
        }

        public void setHouseKeeperTel(List<HouseKeeperTelDTO> houseKeeperTel) {
            this.houseKeeperTel = houseKeeperTel;
        }

        public static class ServiceTelDTO {

            private String serviceTel;

            public String getServiceTel() {
                return serviceTel == null ? "" : serviceTel;
            }

            public void setServiceTel(String serviceTel) {
                this.serviceTel = serviceTel;
            }
        }

        public static class HouseKeeperTelDTO {

            /**
             * Name and avatar are display fields; a missing avatar reads as "", not null.
             */
            private String empName;
            private String avatar;
            /**
             * The housekeeper's IM user id; "" when the reply has none.
             */
            private String imUserId;

            public String getEmpName() {
                return empName == null ? "" : empName;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getImUserId() {
                return imUserId == null ? "" : imUserId;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }
        }
    }
}
