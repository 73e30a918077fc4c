/*
 * Holds one page of order line items together with paging counters, as a plain mutable bean with
 * no logic of its own. Callers fill it through the setters and read it back through the getters.
 * The nested Detail type carries the per-line data, and the outer object only references a list of
 * them. No method computes, checks or links any value to another, so every field keeps exactly
 * what was last set, or the Java default (zero or null) if it was never set.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * Pairs the paging counters with the item list. It has no constructor other than the implicit
 * no-argument one, so a new instance starts with all four counters at 0 and item at null.
 */
public class OrderDetail{
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Total number of line items across all pages. It is stored independently of item, so its
     * value need not equal item.size().
     */
    private int totalCount;
    /**
     * Current page number. Nothing here enforces whether numbering starts at 0 or 1, or that it
     * stays within totalPage.
     */
    private int page;
    /**
     * Page size. Zero or negative values are accepted as is, because the setter does no check.
     */
    private int limit;
    /**
     * Page count. It is not derived from totalCount and limit inside this class, so a caller that
     * changes either of those must also set this field to keep the three consistent.
     */
    private int totalPage;
    /**
     * Line items on this page. It is null until setItem is called, so readers must handle null as
     * well as an empty list.
     */
    private List<Detail> item;

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to the
     * returned list are seen by this object.
     */
    public List<Detail> getItem() {
        return item;
    }

    /**
     * Keeps the given reference without copying it, so the caller and this object share one list
     * afterwards; null is stored as null.
     */
    public void setItem(List<Detail> item) {
        this.item = item;
    }

    /**
     * Static nested type, so a Detail can be created without an enclosing OrderDetail instance.
     * Like the outer class, it is only fields with matching getters and setters, and none of them
     * validates or derives anything.
     */
    public static class Detail {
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

        /**
         * Primitive int, so an unset id reads as 0 rather than null and cannot be told apart from
         * a real 0.
         */
        private int id;
        private String orderItemCode;
        private String orderCode;
        private int medicOriginBrandId;
        private String lot;
        /**
         * Unit price as a double, whereas distributionPrice, taxCostPrice and returnPrice below
         * are Strings. Code that combines them must parse those strings first.
         */
        private double price;
        private int quantity;
        /**
         * Stored separately from price and quantity and never recomputed from them. For example,
         * setting price 2.5 and quantity 4 leaves amount at whatever was last set, not 10.0.
         */
        private double amount;
        private String type;
        private String thirdItmeId;
        private String sts;
        private String medicOrgCode;
        private String inroomFlag;
        /**
         * Held separately from applyItemId below. Setting one never updates the other, and neither
         * format is checked.
         */
        private String applyItemIds;
        private String orgCode;
        private String applyItemId;
        /**
         * Time values are plain Strings, so no date format is enforced here, and comparing them
         * needs parsing by the caller.
         */
        private String createTime;
        private int createUserId;
        private String checkTime;
        private int checkManId;
        /**
         * These price-like and return fields are Strings, so they may hold any text, including
         * null, and need parsing before any arithmetic.
         */
        private String distributionPrice;
        private String taxCostPrice;
        private String providerCode;
        private String receiptFlag;
        private String returnPrice;
        private String returnValue;
        /**
         * An int count, while receiveNum below is a String; reconciling the two needs a
         * conversion.
         */
        private int inroomQty;
        private String createUserName;
        /**
         * Held as an int here, whereas Plan and StorageMedcine hold medic_code as a String, so
         * copying between these beans needs a conversion.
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
        /**
         * Any text, including null, is accepted; nothing parses it into a number.
         */
        private String receiveNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderItemCode() {
            return orderItemCode;
        }

        public void setOrderItemCode(String orderItemCode) {
            this.orderItemCode = orderItemCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getMedicOriginBrandId() {
            return medicOriginBrandId;
        }

        public void setMedicOriginBrandId(int medicOriginBrandId) {
            this.medicOriginBrandId = medicOriginBrandId;
        }

        public String getLot() {
            return lot;
        }

        public void setLot(String lot) {
            this.lot = lot;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getThirdItmeId() {
            return thirdItmeId;
        }

        public void setThirdItmeId(String thirdItmeId) {
            this.thirdItmeId = thirdItmeId;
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

        public String getInroomFlag() {
            return inroomFlag;
        }

        public void setInroomFlag(String inroomFlag) {
            this.inroomFlag = inroomFlag;
        }

        public String getApplyItemIds() {
            return applyItemIds;
        }

        public void setApplyItemIds(String applyItemIds) {
            this.applyItemIds = applyItemIds;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getApplyItemId() {
            return applyItemId;
        }

        public void setApplyItemId(String applyItemId) {
            this.applyItemId = applyItemId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public int getCheckManId() {
            return checkManId;
        }

        public void setCheckManId(int checkManId) {
            this.checkManId = checkManId;
        }

        public String getDistributionPrice() {
            return distributionPrice;
        }

        public void setDistributionPrice(String distributionPrice) {
            this.distributionPrice = distributionPrice;
        }

        public String getTaxCostPrice() {
            return taxCostPrice;
        }

        public void setTaxCostPrice(String taxCostPrice) {
            this.taxCostPrice = taxCostPrice;
        }

        public String getProviderCode() {
            return providerCode;
        }

        public void setProviderCode(String providerCode) {
            this.providerCode = providerCode;
        }

        public String getReceiptFlag() {
            return receiptFlag;
        }

        public void setReceiptFlag(String receiptFlag) {
            this.receiptFlag = receiptFlag;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

        public String getReturnValue() {
            return returnValue;
        }

        public void setReturnValue(String returnValue) {
            this.returnValue = returnValue;
        }

        public int getInroomQty() {
            return inroomQty;
        }

        public void setInroomQty(int inroomQty) {
            this.inroomQty = inroomQty;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getReceiveNum() {
            return receiveNum;
        }

        public void setReceiveNum(String receiveNum) {
            this.receiveNum = receiveNum;
        }
    }
}
