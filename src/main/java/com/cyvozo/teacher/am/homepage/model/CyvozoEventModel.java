package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.teacher.am.model.CommonModelWithPaging;

/**
 * Only binds CyvozoEventItem as the item type of the paging base class; it adds no fields.
 */
public class CyvozoEventModel extends CommonModelWithPaging<CyvozoEventItem> {
}
