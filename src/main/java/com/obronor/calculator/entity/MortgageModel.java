package com.obronor.calculator.entity;

/**
 * One month of a repayment schedule; all amounts are decimal strings.
 */
public class MortgageModel {
    /**
     * Public fields with no checks. Whoever builds a month fills them in directly as decimal
     * strings.
     */
    public String benjin;
    public String lixi;
    public String yuegong;
    public String shengyu;
    public String date;
}
