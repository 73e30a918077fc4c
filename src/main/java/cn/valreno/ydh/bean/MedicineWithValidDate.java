/*
 * Describes one stock batch of a medicine, with lot, quantity, valid and produce dates, warehouse
 * and position ids, status, sale flag, frozen and piecemeal counts, and last curing date. It
 * carries the same descriptive medicine fields as Medicine. Every field, numeric-looking ones
 * included, is a String stored unchanged by its setter and null until set. Any sorting by
 * validDate or arithmetic on quantity, frozenNum or piecemealNums needs the caller to parse the
 * text first. The class adds no checks or derived values.
 */
package cn.valreno.ydh.bean;

public class MedicineWithValidDate {
    /**
     * Kept as text, unlike the int id in Cart, so ids from the two classes cannot be compared as
     * numbers without parsing.
     */
    private String id;
    private String orgCode;
    private String lot;
    /**
     * A String, so "10" and "10.0" are distinct values here, and a sum must parse each quantity
     * first.
     */
    private String quantity;
    /**
     * Date text is kept verbatim. Comparing two dates as strings only orders them correctly if
     * both use the same fixed-width format.
     */
    private String validDate;
    private String produceDate;
    private String csId;
    private String housePositionId;
    private String houseId;
    private String sts;
    private String medicOrgCode;
    private String housePositionType;
    private String saleFlag;
    private String inputTime;
    /**
     * Stored as text beside quantity. Nothing here subtracts it from quantity or checks that it
     * fits within it.
     */
    private String frozenNum;
    private String lastCuringDate;
    private String piecemealNums;

    /**
     * The batch-level fields end above. From here on the fields mirror Medicine's descriptive
     * fields, without its sales figures.
     */
    private String medic_code;
    private String medic_name;
    private String medic_default_name;
    private String medic_standard;
    private String medic_ywm;
    private String medic_base_unit;
    private String medic_spell;
    private String medic_fac_name;
    private String medic_origin_name;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    /**
     * Returns the raw text. A caller needing a number must handle null and non-numeric strings
     * itself.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the date string unparsed, or null when it was never set.
     */
    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getHousePositionId() {
        return housePositionId;
    }

    public void setHousePositionId(String housePositionId) {
        this.housePositionId = housePositionId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getMedicOrgCode() {
        return medicOrgCode;
    }

    public void setMedicOrgCode(String medicOrgCode) {
        this.medicOrgCode = medicOrgCode;
    }

    public String getHousePositionType() {
        return housePositionType;
    }

    public void setHousePositionType(String housePositionType) {
        this.housePositionType = housePositionType;
    }

    public String getSaleFlag() {
        return saleFlag;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getFrozenNum() {
        return frozenNum;
    }

    public void setFrozenNum(String frozenNum) {
        this.frozenNum = frozenNum;
    }

    public String getLastCuringDate() {
        return lastCuringDate;
    }

    public void setLastCuringDate(String lastCuringDate) {
        this.lastCuringDate = lastCuringDate;
    }

    /**
     * Returns the raw piecemeal count text, with no conversion against quantity or the base unit.
     */
    public String getPiecemealNums() {
        return piecemealNums;
    }

    public void setPiecemealNums(String piecemealNums) {
        this.piecemealNums = piecemealNums;
    }

}
