/*
 * Holds a partner standard parsed from the server. Only the nested DataBean is Serializable,
 * because BasicLoveEditFragment.newInstance passes that part, not the envelope, to the editor
 * through its argument Bundle. Every value is kept as a string, so code that compares or sorts
 * ranges has to parse them first.
 */
package com.sz.bjbs.model.logic.user;

import com.sz.bjbs.model.logic.login.NoDataBean;

import java.io.Serializable;

/**
 * The answer of User/get_user_lovestandard: what the signed-in user looks for in a partner. Ages,
 * heights and weights are ranges where "0" is an open end; the others are codes.
 */
public class UserLoveNormBean extends NoDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so it can travel in a Bundle through putSerializable. Every field is a String,
     * so the whole object serializes. A field whose type is not Serializable would make writing
     * the Bundle fail once it is parceled, for example when the editor's state is saved.
     */
    public static class DataBean implements Serializable {
        private String city2;
        private String home_city2;
        /**
         * Bounds come in min and max pairs. With age_min "0" and age_max "30", only the upper end
         * is set. Compare the parsed numbers, because as strings "9" sorts after "30".
         */
        private String age_min;
        private String age_max;
        private String height_min;
        private String height_max;
        private String weight_min;
        private String weight_max;
        /**
         * Salary, marry, child and star are codes held as strings. Compare them with equals, never
         * with ==.
         */
        private String salary;
        private String marry;
        private String child;
        private String star;

        public String getCity2() {
            return city2;
        }

        public void setCity2(String city2) {
            this.city2 = city2;
        }

        public String getHome_city2() {
            return home_city2;
        }

        public void setHome_city2(String home_city2) {
            this.home_city2 = home_city2;
        }

        public String getAge_min() {
            return age_min;
        }

        public void setAge_min(String age_min) {
            this.age_min = age_min;
        }

        public String getAge_max() {
            return age_max;
        }

        public void setAge_max(String age_max) {
            this.age_max = age_max;
        }

        public String getHeight_min() {
            return height_min;
        }

        public void setHeight_min(String height_min) {
            this.height_min = height_min;
        }

        public String getHeight_max() {
            return height_max;
        }

        public void setHeight_max(String height_max) {
            this.height_max = height_max;
        }

        public String getWeight_min() {
            return weight_min;
        }

        public void setWeight_min(String weight_min) {
            this.weight_min = weight_min;
        }

        public String getWeight_max() {
            return weight_max;
        }

        public void setWeight_max(String weight_max) {
            this.weight_max = weight_max;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getMarry() {
            return marry;
        }

        public void setMarry(String marry) {
            this.marry = marry;
        }

        public String getChild() {
            return child;
        }

        public void setChild(String child) {
            this.child = child;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
