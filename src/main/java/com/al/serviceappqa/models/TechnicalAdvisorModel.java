package com.al.serviceappqa.models;

/** A technical advisor: the same row as CustomerAdvisorModel. */
public class TechnicalAdvisorModel extends CustomerAdvisorModel {
}
