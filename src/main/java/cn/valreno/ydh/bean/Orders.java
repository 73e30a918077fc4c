/*
 * One page of orders with the total page count; each entry is a nested read-only Order record.
 */
package cn.valreno.ydh.bean;

import java.util.List;

/**
 * 订单列表的一页
 */
public class Orders {
    private int totalPage;
    private List<Order> item;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Order> getItem() {
        return item;
    }

    /**
     * 订单，sts：0作废、1初始、2下单成功、3下单失败、4打回
     */
    public static class Order {
        /**
         * Order is a static nested class, so it can be created on its own during deserialization
         * without an Orders instance.
         */
        private String orderCode;
        private String providerName;
        private String createTime;
        private String address;
        private double amount;
        /**
         * The status is a string, so comparisons against the status codes must use string values
         * such as "2", not ints.
         */
        private String sts;

        public String getOrderCode() {
            return orderCode;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAddress() {
            return address;
        }

        public double getAmount() {
            return amount;
        }

        public String getSts() {
            return sts;
        }
    }
}
