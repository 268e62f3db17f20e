/*
 * Holds one price offer for a customer: oid, a numeric type, title, model_name, create_time and a
 * set of amounts. Every amount is a String, from price and price_total through the tax and fee
 * items to the loan figures. As a result the bean does no arithmetic, and price_total is not
 * derived from the other amounts here. Callers have to parse these values before calculating with
 * them.
 */
package com.zenvotia.dichegou.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's structure. Adding,
 * removing or retyping a field therefore stops previously serialized copies from deserializing.
 * Because every field is an int or a String, an instance serializes without extra work.
 */
public class ClientPreOfferBean implements Serializable {
    private int oid;
    private int type;
    private String title;
    private String model_name;
    private String price;
    private String price_total;
    private String buy_tax;
    private String card_fee;
    private String travel_fee;
    private String traffic_fee;
    private String create_time;
    /**
     * The five loan fields are independent strings. Setting loans_money does not change
     * loans_first_pay, loans_month_pay, loans_year or loans_rate, and nothing in this class
     * recomputes one from the others.
     */
    private String loans_money;
    private String loans_first_pay;
    private String loans_month_pay;
    private String loans_year;
    private String loans_rate;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getBuy_tax() {
        return buy_tax;
    }

    public void setBuy_tax(String buy_tax) {
        this.buy_tax = buy_tax;
    }

    public String getCard_fee() {
        return card_fee;
    }

    public void setCard_fee(String card_fee) {
        this.card_fee = card_fee;
    }

    public String getTravel_fee() {
        return travel_fee;
    }

    public void setTravel_fee(String travel_fee) {
        this.travel_fee = travel_fee;
    }

    public String getTraffic_fee() {
        return traffic_fee;
    }

    public void setTraffic_fee(String traffic_fee) {
        this.traffic_fee = traffic_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLoans_money() {
        return loans_money;
    }

    public void setLoans_money(String loans_money) {
        this.loans_money = loans_money;
    }

    public String getLoans_first_pay() {
        return loans_first_pay;
    }

    public void setLoans_first_pay(String loans_first_pay) {
        this.loans_first_pay = loans_first_pay;
    }

    public String getLoans_month_pay() {
        return loans_month_pay;
    }

    public void setLoans_month_pay(String loans_month_pay) {
        this.loans_month_pay = loans_month_pay;
    }

    public String getLoans_year() {
        return loans_year;
    }

    public void setLoans_year(String loans_year) {
        this.loans_year = loans_year;
    }

    public String getLoans_rate() {
        return loans_rate;
    }

    public void setLoans_rate(String loans_rate) {
        this.loans_rate = loans_rate;
    }
}
