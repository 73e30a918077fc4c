/*
 * Describes a medicine's stock record: organisation codes, descriptive medicine fields, and
 * current, upper, lower and buy quantities. It is a plain bean in which every field is a String
 * that defaults to null, and the getters and setters only read and write them, with no parsing or
 * checks.
 */
package cn.valreno.ydh.bean;

public class StorageMedcine{

    /**
     * org_code and medic_org_code are separate fields. Setting one never fills in the other.
     */
    private String org_code;
    private String medic_org_code;
    private String medic_name;
    private String medic_code;
    private String medic_default_name;
    private String medic_ywm;
    private String medic_standard;
    private String medic_base_unit;
    private String medic_spell;
    private String medic_fac_name;
    private String medic_origin_name;
    /**
     * Quantities are kept as text, so numeric comparison needs parsing first. Compared as strings,
     * "10" sorts before "9", and null or non-numeric text would make a parse fail.
     */
    private String quantity;
    /**
     * Nothing checks that upper_quantity is at least lower_quantity, or that either is numeric.
     */
    private String upper_quantity;
    private String lower_quantity;
    /**
     * Stored as given, not computed from quantity and the two limits. Any reorder figure must be
     * set by the caller.
     */
    private String buy_quantity;

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getMedic_org_code() {
        return medic_org_code;
    }

    public void setMedic_org_code(String medic_org_code) {
        this.medic_org_code = medic_org_code;
    }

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

    public String getMedic_ywm() {
        return medic_ywm;
    }

    public void setMedic_ywm(String medic_ywm) {
        this.medic_ywm = medic_ywm;
    }

    public String getMedic_standard() {
        return medic_standard;
    }

    public void setMedic_standard(String medic_standard) {
        this.medic_standard = medic_standard;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUpper_quantity() {
        return upper_quantity;
    }

    public void setUpper_quantity(String upper_quantity) {
        this.upper_quantity = upper_quantity;
    }

    public String getLower_quantity() {
        return lower_quantity;
    }

    public void setLower_quantity(String lower_quantity) {
        this.lower_quantity = lower_quantity;
    }

    public String getBuy_quantity() {
        return buy_quantity;
    }

    public void setBuy_quantity(String buy_quantity) {
        this.buy_quantity = buy_quantity;
    }
}
