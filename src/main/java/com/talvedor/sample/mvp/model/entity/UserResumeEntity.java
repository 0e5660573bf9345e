package com.talvedor.sample.mvp.model.entity;

/**
 * 用户简历
 */
public class UserResumeEntity {
}
