package com.cyvozo.lib.common.event

// 规定所有发送EventBus的事件类型都要继承自该接口
interface BusEvent {}
