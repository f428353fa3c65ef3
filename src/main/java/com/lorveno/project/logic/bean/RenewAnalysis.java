/*
 * Holds a list of Renew records with page, limit and total counters.
 */
package com.lorveno.project.logic.bean;

import java.util.List;

public class RenewAnalysis {

    public int page;
    public int limit;
    public int total;
    public List<Renew> list;
}
