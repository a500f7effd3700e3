package qd

/** The order helper ([ordersupport.OrderHelper]) under the name the surprise-bag order screen gives it. */
typealias AppDependency = ordersupport.OrderHelper
