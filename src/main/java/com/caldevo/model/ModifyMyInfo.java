package com.caldevo.model;

/**
 * ModifyMyInfoResult.savedata. No caller reads its values.
 */
public class ModifyMyInfo {
}
