/*
 * One measurement section: a type string, a display name and a MeasureDataBean report, as in the
 * sample below. The constants are the type values that getType is compared against, such as
 * heartrate in the sample. Unlike its report, this class is not Parcelable.
 */
package com.calrorix.sleeping.entity;

public class MeasureParentBean extends BaseDataBean{

    /**
     * Compare these with equals, because setType accepts any string instance. BLOOD_PRESSUR keeps
     * its spelling.
     */
    public static final String SLEEPING = "sleeping";
    public static final String HEARTRATE = "heartrate";
    public static final String EXERCISE = "exercise";
    public static final String BLOOD_PRESSUR = "blood_pressure";
    public static final String BLOOD_SUGAR = "blood_sugar";

    /**
     * type : heartrate
     * name : 心率
     * report : {"diastolic":"99","systolic":"225","pulse":"4","measuredAt":"1510558641","value":"4.4","stepcount":"999","distance":"2.11","calories":"555","duration":"3455","deep":"34","recovery":"31","minhr":"59","maxhr":"219","avehr":"117","heartrate":"24"}
     */

    private String type;
    private String name;
    private MeasureDataBean report;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MeasureDataBean getReport() {
        return report;
    }

    public void setReport(MeasureDataBean report) {
        this.report = report;
    }

    /**
     * Embeds the report's own toString; a null report prints as null.
     */
    @Override
    public String toString() {
        return "MeasureParentBean{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", report=" + report +
                '}';
    }
}
