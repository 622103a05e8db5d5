/*
 * Holds one member's sleep scores for seven days, plus their average, as plain doubles with
 * getters and setters. Nothing here computes fenshu from the day fields; it holds whatever is set,
 * and unset fields read 0.0.
 */
package com.welnezo.shuishen.Beans;

// 一个成员七天的睡眠分数（one..servcen 是第一到第七天），fenshu 是平均分
public class User_pingfen {
    String name;
    /**
     * The days are separate fields rather than an array, so code that walks the week must call the
     * seven getters in order.
     */
    double one;
    double two;
    double three;
    double four;
    double five;
    double six;
    double servcen;
    double fenshu;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOne() {
        return one;
    }

    public void setOne(double one) {
        this.one = one;
    }

    public double getTwo() {
        return two;
    }

    public void setTwo(double two) {
        this.two = two;
    }

    public double getThree() {
        return three;
    }

    public void setThree(double three) {
        this.three = three;
    }

    public double getFour() {
        return four;
    }

    public void setFour(double four) {
        this.four = four;
    }

    public double getFive() {
        return five;
    }

    public void setFive(double five) {
        this.five = five;
    }

    public double getSix() {
        return six;
    }

    public void setSix(double six) {
        this.six = six;
    }

    public double getServcen() {
        return servcen;
    }

    public void setServcen(double servcen) {
        this.servcen = servcen;
    }

    public double getFenshu() {
        return fenshu;
    }

    public void setFenshu(double fenshu) {
        this.fenshu = fenshu;
    }
}
