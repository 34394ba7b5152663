/*
 * Carries the Integer-to-BidRecordBean map type for fastjson parsing of stored records.
 */
package com.xm.ark.adcore.core.managers;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class BidRecordTypeRef extends TypeReference<Map<Integer, BidRecordManager.BidRecordBean>> {}
