/*
 * Holds sales totals as seven sum and gross pairs, six numbered ones and one "other", plus an
 * overall pair. It is a plain bean: the setters store values, the getters return them, and nothing
 * adds the parts together.
 */
package cn.valreno.ydh.bean;

public class SaleDetail {

    /**
     * Each numbered pair is just two doubles that default to 0.0. The numbers carry no meaning
     * that the code here checks.
     */
    private double sum1;
    private double gross1;
    private double sum2;
    private double gross2;
    private double sum3;
    private double gross3;
    private double sum4;
    private double gross4;
    private double sum5;
    private double gross5;
    private double sum6;
    private double gross6;
    /**
     * Defaults to 0.0 like the numbered pairs. Nothing computes it from other values.
     */
    private double otherSum;
    private double otherGross;

    /**
     * Not derived from the parts. If sum1 through sum6 are each 10.0 and otherSum is 5.0, totalSum
     * stays 0.0 until setTotalSum(65.0) is called. Callers must set it themselves to keep it
     * consistent.
     */
    private double totalSum;
    private double totalGross;

    public double getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(double totalSum) {
        this.totalSum = totalSum;
    }

    public double getTotalGross() {
        return totalGross;
    }

    public void setTotalGross(double totalGross) {
        this.totalGross = totalGross;
    }

    public double getSum1() {
        return sum1;
    }

    public void setSum1(double sum1) {
        this.sum1 = sum1;
    }

    public double getGross1() {
        return gross1;
    }

    public void setGross1(double gross1) {
        this.gross1 = gross1;
    }

    public double getSum2() {
        return sum2;
    }

    public void setSum2(double sum2) {
        this.sum2 = sum2;
    }

    public double getGross2() {
        return gross2;
    }

    public void setGross2(double gross2) {
        this.gross2 = gross2;
    }

    public double getSum3() {
        return sum3;
    }

    public void setSum3(double sum3) {
        this.sum3 = sum3;
    }

    public double getGross3() {
        return gross3;
    }

    public void setGross3(double gross3) {
        this.gross3 = gross3;
    }

    public double getSum4() {
        return sum4;
    }

    public void setSum4(double sum4) {
        this.sum4 = sum4;
    }

    public double getGross4() {
        return gross4;
    }

    public void setGross4(double gross4) {
        this.gross4 = gross4;
    }

    public double getSum5() {
        return sum5;
    }

    public void setSum5(double sum5) {
        this.sum5 = sum5;
    }

    public double getGross5() {
        return gross5;
    }

    public void setGross5(double gross5) {
        this.gross5 = gross5;
    }

    public double getSum6() {
        return sum6;
    }

    public void setSum6(double sum6) {
        this.sum6 = sum6;
    }

    public double getGross6() {
        return gross6;
    }

    public void setGross6(double gross6) {
        this.gross6 = gross6;
    }

    public double getOtherSum() {
        return otherSum;
    }

    public void setOtherSum(double otherSum) {
        this.otherSum = otherSum;
    }

    public double getOtherGross() {
        return otherGross;
    }

    public void setOtherGross(double otherGross) {
        this.otherGross = otherGross;
    }
}
