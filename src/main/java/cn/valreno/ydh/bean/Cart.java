/*
 * Holds one cart line as plain fields with getters and setters, with no checks or derived values.
 * It joins the cart row's ids, price, quantity, amount, plan link, audit users and times with the
 * medicine's descriptive fields and the provider name. Until a setter runs, ints read 0, doubles
 * 0.0 and strings null. Because nothing is computed, amount stays whatever was stored and is not
 * worked out from price and nums here. Quantity and money fields are doubles, so a fractional
 * count such as 2.5 is kept exactly as given.
 */
package cn.valreno.ydh.bean;

public class Cart {
    private int id;
    private String orgCode;
    /**
     * Ids are primitive ints, so an unset id reads 0 rather than null. A caller cannot tell "not
     * set" from a real 0.
     */
    private int bProviderId;
    private int bMedicId;
    private int providerId;
    /**
     * A separate field from medic_code below. Each has its own getter and setter, and setting one
     * leaves the other unchanged.
     */
    private int medicCode;
    private double price;
    /**
     * A double, so a caller that needs a whole count has to round or cast it itself.
     */
    private double nums;
    private int updateUserId;
    private double amount;
    /**
     * Links the cart line to a plan id. The cart insert request elsewhere sends a plan's id under
     * planId.
     */
    private int planId;
    private int createUserId;
    /**
     * Stored as a string as given, with no parsing or format check in this class.
     */
    private String createTime;
    private String updateTime;
    private String providerName;
    /**
     * An int, unlike the String medic_code in Medicine and MedicineWithValidDate, so a code with
     * leading zeros or letters would not fit here.
     */
    private int medic_code;
    private String medic_name;
    private String medic_default_name;
    private String medic_standard;
    private String medic_ywm;
    private String medic_base_unit;
    private String medic_spell;
    private String medic_fac_name;
    private String medic_origin_name;
    private String medic_bar_code;
    private String medic_des_code;


    public int getMedic_code() {
        return medic_code;
    }

    public void setMedic_code(int medic_code) {
        this.medic_code = medic_code;
    }

    public String getMedic_name() {
        return medic_name;
    }

    public void setMedic_name(String medic_name) {
        this.medic_name = medic_name;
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

    /**
     * Returns Object though the field is a String. Callers get the same String reference back,
     * typed as Object, and must cast or call toString.
     */
    public Object getMedic_bar_code() {
        return medic_bar_code;
    }

    public void setMedic_bar_code(String medic_bar_code) {
        this.medic_bar_code = medic_bar_code;
    }

    public String getMedic_des_code() {
        return medic_des_code;
    }

    public void setMedic_des_code(String medic_des_code) {
        this.medic_des_code = medic_des_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public int getBProviderId() {
        return bProviderId;
    }

    public void setBProviderId(int bProviderId) {
        this.bProviderId = bProviderId;
    }

    public int getBMedicId() {
        return bMedicId;
    }

    public void setBMedicId(int bMedicId) {
        this.bMedicId = bMedicId;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public int getMedicCode() {
        return medicCode;
    }

    public void setMedicCode(int medicCode) {
        this.medicCode = medicCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the stored quantity unchanged. With no setter call it is 0.0.
     */
    public double getNums() {
        return nums;
    }

    public void setNums(double nums) {
        this.nums = nums;
    }

    /**
     * Returns exactly what setAmount stored. Nothing here keeps it equal to price times nums.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

}
