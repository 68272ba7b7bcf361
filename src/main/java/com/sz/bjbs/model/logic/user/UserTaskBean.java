/*
 * Parses the task answer into two lists under data. The daily entries reuse the one-time entry
 * type and add a count, so code that only needs id and is_complete can treat both lists alike.
 */
package com.sz.bjbs.model.logic.user;

import com.sz.bjbs.model.logic.login.NoDataBean;

import java.util.List;

/**
 * The answer of task/lists: the one-time tasks (newday) and the daily ones (eachday), each with its
 * id, its target count and whether it is done ("1") or not ("0").
 */
public class UserTaskBean extends NoDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Either list is null when its key is missing from the answer.
         */
        private List<NewdayBean> newday;
        private List<EachdayBean> eachday;

        public List<NewdayBean> getNewday() {
            return newday;
        }

        public void setNewday(List<NewdayBean> newday) {
            this.newday = newday;
        }

        public List<EachdayBean> getEachday() {
            return eachday;
        }

        public void setEachday(List<EachdayBean> eachday) {
            this.eachday = eachday;
        }

        public static class NewdayBean {
            private String id;
            /**
             * A string flag, so test it with "1".equals(...). A null value, from a missing key,
             * then counts as not done.
             */
            private String is_complete;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(String is_complete) {
                this.is_complete = is_complete;
            }
        }

        /**
         * Extends NewdayBean to inherit id and is_complete. Only this type carries num, so a
         * newday entry has no count.
         */
        public static class EachdayBean extends NewdayBean {
            private String num;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
