/*
 * Holds one order as plain string fields: route and outlet codes, latitude and longitude, who
 * placed it, a comment, a timestamp, and its list of OrderedItems lines. The constructor sets
 * every value at once, and the setters change them one at a time. Nothing is parsed, checked or
 * derived, so numbers and times stay in whatever text form the caller supplied.
 */
package com.valdatia.omssmartsaleman.DTO;

import java.util.List;

public class OrderDetails {
    private String RouteCode;
    private String OutletCode;
    private String Lat;
    private String Lng;
    private String OrderBy;
    private String Comment;
    private String Timestamp;
    /**
     * Keeps the caller's list reference exactly as passed, with no copy, so items the caller adds
     * to that list later also appear here. It is null if null was passed.
     */
    private List<OrderedItems> OrderedItems;

    public OrderDetails(String routeCode, String outletCode, String lat, String lng, String orderBy, String comment, String timestamp, List<OrderedItems> orderedItems) {
        RouteCode = routeCode;
        OutletCode = outletCode;
        Lat = lat;
        Lng = lng;
        OrderBy = orderBy;
        Comment = comment;
        Timestamp = timestamp;
        OrderedItems = orderedItems;
    }

    public String getRouteCode() {
        return RouteCode;
    }

    public void setRouteCode(String routeCode) {
        RouteCode = routeCode;
    }

    public String getOutletCode() {
        return OutletCode;
    }

    public void setOutletCode(String outletCode) {
        OutletCode = outletCode;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public List<OrderedItems> getOrderedItems() {
        return OrderedItems;
    }

    public void setOrderedItems(List<OrderedItems> orderedItems) {
        OrderedItems = orderedItems;
    }
}
