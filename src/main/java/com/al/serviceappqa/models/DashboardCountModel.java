package com.al.serviceappqa.models;

// The "d" object of the dashboard-count reply; nothing in the tree reads its fields.
public class DashboardCountModel {
}
