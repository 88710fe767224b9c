package com.caldevo.model;

/**
 * Report.member_mileage. No caller reads its values.
 */
public class Member_Mileage {
}
