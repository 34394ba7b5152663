package com.xm.ark.base.services;

import com.xm.ark.base.services.base.BaseModuleService;

/**
 * Stand-in for the SDK's Tuia ad module, which is in no file of this tree: an ad service, not rebuilt.
 */
public class TuiaAdService extends BaseModuleService implements ITuiaAdService {
}
