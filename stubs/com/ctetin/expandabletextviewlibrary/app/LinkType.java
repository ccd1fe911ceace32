// Stand-in for com.ctetin.expandabletextviewlibrary LinkType: what kind of link was tapped: a web
// address found in the text, or a "[label](value)" link of the text's own.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    LINK_TYPE,
    SELF
}
