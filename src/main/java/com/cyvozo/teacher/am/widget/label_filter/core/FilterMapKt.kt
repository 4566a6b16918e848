/*
 * Typed accessors and builders for FilterMap, the map from label type to label, which keeps its
 * insertion order.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

var FilterMap.grade: FilterLabel?
    get() = get(FilterLabel.FilterLabelType.TYPE_GRADE)
    set(subject) {
        this[FilterLabel.FilterLabelType.TYPE_GRADE] = subject
    }

var FilterMap.schoolTerm: FilterLabel?
    get() = get(FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM)
    set(schoolTerm) {
        this[FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM] = schoolTerm
    }

var FilterMap.edition: FilterLabel?
    get() = get(FilterLabel.FilterLabelType.TYPE_EDITION)
    set(edition) {
        this[FilterLabel.FilterLabelType.TYPE_EDITION] = edition
    }

var FilterMap.lesson: FilterLabel?
    get() = get(FilterLabel.FilterLabelType.TYPE_LESSON)
    set(lessson) {
        this[FilterLabel.FilterLabelType.TYPE_LESSON] = lessson
    }

var FilterMap.question: FilterLabel?
    get() = get(FilterLabel.FilterLabelType.TYPE_QUESTION)
    set(question) {
        this[FilterLabel.FilterLabelType.TYPE_QUESTION] = question
    }

/**
 * Null labels are skipped and each label is keyed by its own type, so two labels of one type leave
 * only the later one: given grades g1 and g2, (g1, null, g2) gives {TYPE_GRADE: g2}.
 */
fun filterMapOf(vararg labels: FilterLabel?): FilterMap {
    return LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>()
            .apply {
                labels.forEach { label ->
                    if (label != null) {
                        put(label.type, label)
                    }
                }
            }
}

fun filterMapOfPairs(vararg pairs: Pair<FilterLabel.FilterLabelType, FilterLabel?>)
        : FilterMap = linkedMapOf(*pairs)

/**
 * Sets each existing key to map's value for it: {GRADE: a, EDITION: b} updated by {GRADE: c,
 * LESSON: d} becomes {GRADE: c, EDITION: null}, and no key is added.
 */
fun FilterMap.updateBy(map: FilterMap) {
    this.forEach {
        this[it.key] = map[it.key]
    }
}
