package com.al.serviceappqa.models;

/** A floor supervisor: the same row as CustomerAdvisorModel. */
public class FloorSupervisorModel extends CustomerAdvisorModel {
}
