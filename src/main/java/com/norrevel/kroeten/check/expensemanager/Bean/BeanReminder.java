/*
 * Holds one reminder. It keeps both text fields for time and date and separate int parts for year,
 * month, day, hour and minute, and it does no conversion between them. Setters store values as
 * given, so the bean accepts any combination, consistent or not.
 */
package com.norrevel.kroeten.check.expensemanager.Bean;

public class BeanReminder {
    /***** Fields of Table Reminder Bean Class	 *****/
    private String remID;
    private String remTitle;
    /**
     * remTime and remDate are text and are not kept in step with the int parts below. Setting
     * remHour, for example, leaves remTime unchanged.
     */
    private String remTime;
    private String remDate;
    private String remDescription;
    private String remRemarks;
   /**
    * These int parts default to 0 when never set, so an unset field reads the same as a stored 0.
    * Unset string fields stay null.
    */
   private int remMonth;
    private int remYear;
    private int remDay;
    private int remHour;
    private int remMinute;
    /**
     * The zone is kept as an unparsed string, and nothing here applies it to the other time
     * fields.
     */
    private String remZone;


/*****Getters and Setters*****/

    public int getRemMonth() {
        return remMonth;
    }

    /**
     * Any int is accepted with no range check, so 13 or -1 is stored as is. Whether months count
     * from 0 or 1 is not fixed by this class.
     */
    public void setRemMonth(int remMonth) {
        this.remMonth = remMonth;
    }

    public int getRemYear() {
        return remYear;
    }



    public void setRemYear(int remYear) {
        this.remYear = remYear;
    }


    public int getRemDay() {
        return remDay;
    }

    public void setRemDay(int remDay) {
        this.remDay = remDay;
    }


    public int getRemHour() {
        return remHour;
    }

    public void setRemHour(int remHour) {
        this.remHour = remHour;
    }


    public int getRemMinute() {
        return remMinute;
    }

    public void setRemMinute(int remMinute) {
        this.remMinute = remMinute;
    }

    public String getRemZone() {
        return remZone;
    }

    public void setRemZone(String remZone) {
        this.remZone = remZone;
    }

    public String getRemID() {
        return remID;
    }

    public void setRemID(String remID) {
        this.remID = remID;
    }

    public String getRemTitle() {
        return remTitle;
    }

    public void setRemTitle(String remTitle) {
        this.remTitle = remTitle;
    }

    public String getRemTime() {
        return remTime;
    }

    public void setRemTime(String remTime) {
        this.remTime = remTime;
    }

    public String getRemDate() {
        return remDate;
    }

    public void setRemDate(String remDate) {
        this.remDate = remDate;
    }

    public String getRemDescription() {
        return remDescription;
    }

    public void setRemDescription(String remDescription) {
        this.remDescription = remDescription;
    }

    public String getRemRemarks() {
        return remRemarks;
    }

    public void setRemRemarks(String remRemarks) {
        this.remRemarks = remRemarks;
    }

}
