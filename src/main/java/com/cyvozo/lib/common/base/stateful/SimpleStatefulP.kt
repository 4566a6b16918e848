/*
 * Presenter for the simple stateful pages, fixing the view type to StatefulV.
 */
package com.cyvozo.lib.common.base.stateful

class SimpleStatefulP<M> : StatefulP<StatefulV, M>()
