/*
 * Describes one medicine with its naming, coding, standard, unit and maker or origin fields, plus
 * three sales figures: money, tax_gross_profit and saleCount. It is a plain holder with getters
 * and setters that store values unchanged, with no checks. medic_code is a String here, so codes
 * keep any leading zeros or letters. The two money figures are doubles and saleCount is an int.
 * Until set, they read 0.0, 0.0 and 0, and every string reads null.
 */
package cn.valreno.ydh.bean;

public class Medicine {
    private String medic_name;
    private String medic_code;
    private String medic_default_name;
    private String medic_standard;
    private String medic_ywm;
    private String medic_base_unit;
    private String medic_spell;
    private String medic_fac_name;
    private String medic_origin_name;
    /**
     * A double with no rounding in this class, so any fixed decimal display must be formatted by
     * the caller.
     */
    private double money;
    private double tax_gross_profit;
    /**
     * An int, so a fractional sales figure cannot be stored here without the caller first rounding
     * or truncating it.
     */
    private int saleCount;

    public String getMedic_name() {
        return medic_name;
    }

    public void setMedic_name(String medic_name) {
        this.medic_name = medic_name;
    }

    public String getMedic_code() {
        return medic_code;
    }

    public void setMedic_code(String medic_code) {
        this.medic_code = medic_code;
    }

    public String getMedic_default_name() {
        return medic_default_name;
    }

    public void setMedic_default_name(String medic_default_name) {
        this.medic_default_name = medic_default_name;
    }

    public String getMedic_standard() {
        return medic_standard;
    }

    public void setMedic_standard(String medic_standard) {
        this.medic_standard = medic_standard;
    }

    public String getMedic_ywm() {
        return medic_ywm;
    }

    public void setMedic_ywm(String medic_ywm) {
        this.medic_ywm = medic_ywm;
    }

    public String getMedic_base_unit() {
        return medic_base_unit;
    }

    public void setMedic_base_unit(String medic_base_unit) {
        this.medic_base_unit = medic_base_unit;
    }

    public String getMedic_spell() {
        return medic_spell;
    }

    public void setMedic_spell(String medic_spell) {
        this.medic_spell = medic_spell;
    }

    public String getMedic_fac_name() {
        return medic_fac_name;
    }

    public void setMedic_fac_name(String medic_fac_name) {
        this.medic_fac_name = medic_fac_name;
    }

    public String getMedic_origin_name() {
        return medic_origin_name;
    }

    public void setMedic_origin_name(String medic_origin_name) {
        this.medic_origin_name = medic_origin_name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getTax_gross_profit() {
        return tax_gross_profit;
    }

    public void setTax_gross_profit(double tax_gross_profit) {
        this.tax_gross_profit = tax_gross_profit;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }
}
