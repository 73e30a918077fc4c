/*
 * Describes one plan row for a medicine: stock and sales figures, planned quantity and price,
 * provider references and descriptive medicine fields. It is a plain bean whose getters and
 * setters only read and write the matching fields, with no checks or derived values. It implements
 * Serializable, and every field is a primitive or a String, so an instance can be written with
 * standard Java object serialization.
 */
package cn.valreno.ydh.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape, and adding or removing
 * members changes it.
 */
public class Plan implements Serializable {

    private int id;
    /**
     * Primitive int, so an unset value reads as 0. Its accessors are getBId and setBId.
     */
    private int bId;
    private String medicId;
    private String medicCode;
    private String orgCode;
    /**
     * storage and saleNums are doubles, while planNums is an int, so assigning a computed plan
     * quantity from them needs an explicit conversion and loses any fraction.
     */
    private double storage;
    private double saleNums;
    private int planNums;
    /**
     * planPrice, avgPrice and discount are independent doubles. None is computed from another
     * here, so for example a discount of 0.9 does not change planPrice unless a caller applies it.
     */
    private double planPrice;
    private double avgPrice;
    private double discount;
    /**
     * Separate from providerId, and each defaults to 0. Setting one never changes the other.
     */
    private int bProviderId;
    private int providerId;
    private String providerName;
    private String type;
    /**
     * A String here, unlike the int medic_code in OrderDetail.Detail.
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
    private String medic_bar_code;
    private String medic_des_code;
    /**
     * Independent of planNums; nothing keeps the two in step.
     */
    private int cartNums;
    private String medic_license_number;

    public String getMedic_license_number() {
        return medic_license_number;
    }

    public void setMedic_license_number(String medic_license_number) {
        this.medic_license_number = medic_license_number;
    }

    public int getCartNums() {
        return cartNums;
    }

    public void setCartNums(int cartNums) {
        this.cartNums = cartNums;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Under JavaBeans introspection, the name BId is kept as is because it starts with two
     * capitals, so the property name seen by bean tools is BId, which differs from the field name
     * bId.
     */
    public int getBId() {
        return bId;
    }

    public void setBId(int bId) {
        this.bId = bId;
    }

    public String getMedicId() {
        return medicId;
    }

    public void setMedicId(String medicId) {
        this.medicId = medicId;
    }

    public String getMedicCode() {
        return medicCode;
    }

    public void setMedicCode(String medicCode) {
        this.medicCode = medicCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public double getStorage() {
        return storage;
    }

    public void setStorage(double storage) {
        this.storage = storage;
    }

    public double getSaleNums() {
        return saleNums;
    }

    public void setSaleNums(double saleNums) {
        this.saleNums = saleNums;
    }

    public int getPlanNums() {
        return planNums;
    }

    public void setPlanNums(int planNums) {
        this.planNums = planNums;
    }

    public double getPlanPrice() {
        return planPrice;
    }

    public void setPlanPrice(double planPrice) {
        this.planPrice = planPrice;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * The same JavaBeans naming rule applies: introspection yields the property name BProviderId,
     * which differs from the field name bProviderId.
     */
    public int getBProviderId() {
        return bProviderId;
    }

    public void setBProviderId(int bProviderId) {
        this.bProviderId = bProviderId;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMedic_code() {
        return medic_code;
    }

    public void setMedic_code(String medic_code) {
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

    public String getMedic_bar_code() {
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
}
