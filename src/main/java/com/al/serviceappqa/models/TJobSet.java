package com.al.serviceappqa.models;

import com.al.serviceappqa.postModels.TJobSetPost;

/** One job line of a quote; same fields as TJobSetPost. */
public class TJobSet extends TJobSetPost {
}
