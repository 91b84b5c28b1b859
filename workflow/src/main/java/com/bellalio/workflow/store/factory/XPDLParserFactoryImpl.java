/*
 * The default XPDLParserFactory: hands out parsers over the JDK's XML parser, validating as the
 * factory is set.
 */
package com.bellalio.workflow.store.factory;

import com.bellalio.workflow.wfmc.xpdl.parser.XPDLParserImpl;

import workflow.store.factory.XPDLParserFactory;
import workflow.wfmc.xpdl.parser.XPDLParser;

public class XPDLParserFactoryImpl extends XPDLParserFactory {

    public XPDLParser newXPDLParser() {
        return new XPDLParserImpl(isValidating());
    }
}
