/*
 * Loads a saved cart document into the shared cart table model and a list of file objects, and
 * writes rows back in the same layout. Each parseXML variant gets a reused DOM parser, parses the
 * reader and hands the document to processNode. processNode descends cart, objects and connections
 * elements, checks each connection element against the open connections, turns each dbobject into
 * a model row and collects each fileobject in _eoFilesList. A failed connection check sets
 * _cancel, which stops the remaining walk. writeXML builds the same element tree and serializes it
 * with an indenting Transformer.
 */
package oracle.dbtools.dbcart;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.extract.models.ExtractObject;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.XLIFFHelper;
import oracle.dbtools.raptor.utils.XMLHelper;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Create a Cart based on an XML file
 */
public class DbCartXMLUtil
{

    private static ArrayList<URL>  _urls = new ArrayList<URL>();
    Boolean _import = false;
    XLIFFHelper xliff = new XLIFFHelper();
    
    public DbCartXMLUtil()
    {}

    private DOMParser _parser;
    /**
     * Builds the parser on first use and resets it on later calls, so one instance serves every
     * parse of this object; the entity resolver is installed again each time.
     */
    private DOMParser getParser()
    {
        if ( _parser == null ) {
            _parser = new DOMParser();
        }
        else {
            _parser.reset();
        }
        // Every external entity, such as a DTD reference, resolves to empty input, so parsing
        // never reads the referenced resource.
        _parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId)
                throws SAXException, IOException
            {
                return new InputSource(new StringReader(""));
            }
        });
        return _parser;
    }

    /**
     * Logs errorMessage at SEVERE and the exception at WARNING, then returns with the model
     * untouched; the parsed file objects are left in _eoFilesList rather than returned.
     */
    public void parseXML( InputStreamReader fileReader,
                          boolean isImport,
                          String errorMessage )
    {
        DOMParser parser = getParser();
        parser.setPreserveWhitespace(false);
        // Reset before parsing, so file objects from an earlier call are dropped even when this
        // parse fails.
        _eoFilesList = new ArrayList<ExtractObject>();
        
        try {
            parser.parse( fileReader );            
        }
        catch ( SAXException e ) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, errorMessage);
            // The log message is the first stack frame of the exception, with the full exception
            // attached.
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
            return;
        }
        catch ( IOException e ) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, errorMessage);
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
            return;
        }
        // Runs only after a successful parse; a parse failure is logged and nothing is loaded.
        XMLDocument doc = parser.getDocument();
        // Fetched on each parse, so rows go into whatever table model DbCartUtil currently
        // provides.
        _model = DbCartUtil.getTableModel();
        processNode(doc, isImport);
    }
    
    private HashMap _connectionMap = new HashMap();
    /**
     * Set to true only by processConnection; processNode checks it before each child and nothing
     * here sets it back to false.
     */
    boolean _cancel = false;
	private DBCartReorderableTableModel _model;
	ArrayList<ExtractObject> _eoFilesList;

    /**
     * Shows a dialog for malformed XML and only logs read failures; either way the parse fails
     * before processNode runs, so the returned list is empty.
     */
    public ArrayList<ExtractObject> parseXML( InputStreamReader fileReader,
                          boolean isImport )
    {
    	_eoFilesList = new ArrayList<ExtractObject>();
        DOMParser parser = getParser();
        parser.setPreserveWhitespace(false);
        XMLDocument doc = null;
        try {
            parser.parse( fileReader );
            doc = parser.getDocument();
       		_model = DbCartUtil.getTableModel();
            processNode(doc,isImport);
        }
        catch ( SAXException e ) {
            MessageDialog.error(Ide.getMainWindow(), e.getMessage(),
                                DbCartAddinArb.getString("OPEN_CART_DIALOG_TITLE"), null);
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
        }
        catch ( IOException e ) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
        }
        return _eoFilesList;
    }

    /**
     * Matches element names case-insensitively and ignores anything else, including text nodes.
     * Starting at the Document works because its child is the cart element.
     */
    private void processNode(Node node, boolean isImport)
    {
        NodeList nl = node.getChildNodes();
        // The flag is checked at every level of recursion. writeXML puts connections before
        // objects, so a bad connection ends this loop and then the parent loop before any dbobject
        // is added.
        for (int j = 0; j < nl.getLength() && !_cancel; j++) 
        {
            if (nl.item(j).getNodeName().equalsIgnoreCase("dbobject")) 
            {
                processDbObject(nl.item(j),isImport);
            }
            else if  (nl.item(j).getNodeName().equalsIgnoreCase("fileobject"))
            {
                processFileObject(nl.item(j),isImport);
            }
            else if (nl.item(j).getNodeName().equalsIgnoreCase("objects")) 
            {
                processNode(nl.item(j), isImport);
            }
            else if (nl.item(j).getNodeName().equalsIgnoreCase("connections")) 
            {
                processNode(nl.item(j), isImport);
            }
            else if (nl.item(j).getNodeName().equalsIgnoreCase("connection")) 
            {
                processConnection(nl.item(j), isImport);
            }
            else if (nl.item(j).getNodeName().equalsIgnoreCase("cart"))
            {
                processNode(nl.item(j), isImport);
            }
        }
    }

    /**
     * Looks up the named connection and compares its live user name with the stored
     * connectionuser, case-sensitively: stored HR against live SCOTT shows the error and cancels
     * the load.
     */
    private void processConnection(Node node, boolean isImport)
    {
        if (node != null) {
            String dn = notNull(XMLHelper.getNodeValue(node, "displayname"));
            String cn = notNull(XMLHelper.getNodeValue(node, "connectionname"));
            String cu = notNull(XMLHelper.getNodeValue(node, "connectionuser"));
            String msg="";
            try {
                Connection conn = Connections.getInstance().getConnection(cn);
                try {
                    // A SQLException from the metadata is ignored and the load goes on. A null
                    // user name throws a NullPointerException, which reaches the outer catch and
                    // cancels the load.
                    String s = conn.getMetaData().getUserName(); //test to see if connection is valid
                   if (!s.equals(cu)) {
                        msg = DbCartAddinArb.format("OPEN_CONNECTION_ERROR",dn,cu);
                        MessageDialog.error(Ide.getMainWindow(),
                                            msg,
                                            DbCartAddinArb.getString("OPEN_CART_DIALOG_TITLE"),
                                            null);
                        _cancel=true;
                    } 
                } catch (SQLException sql) {
                    //do nothing
                 }
            } catch (Exception e) {
                 msg = DbCartAddinArb.format("OPEN_CONNECTION_ERROR",dn,cu);
                 MessageDialog.error(Ide.getMainWindow(),
                                     msg,
                                     DbCartAddinArb.getString("OPEN_CART_DIALOG_TITLE"),
                                     null);
                 _cancel=true;
            }                        
        }
    }

    /**
     * Builds a navigator URL from connection, schema and type, appends the object name, adds a
     * DBObject row under the connection, then fetches that row back by URL to set its flags.
     */
    public void processDbObject(Node node, boolean isImport) {
        if (node != null) {
            String oc =  notNull(XMLHelper.getNodeValue(node,"objectconnection"));
            String ot =  notNull(XMLHelper.getNodeValue(node,"objecttype"));
            String su =  notNull(XMLHelper.getNodeValue(node,"objectschema"));
            String on =  notNull(XMLHelper.getNodeValue(node,"objectname"));
            String apps =  notNull(XMLHelper.getNodeValue(node,"applicationid"));
            String page =  notNull(XMLHelper.getNodeValue(node,"pageid"));
            // notNullBoolean turns anything except a missing value, "null" or "false" into "true",
            // so "yes" and "FALSE" both give true.
            boolean pc = notNullBoolean(XMLHelper.getNodeValue(node,"include")).equals("true");
            boolean meta = notNullBoolean(XMLHelper.getNodeValue(node,"meta")).equals("true");
            boolean data = notNullBoolean(XMLHelper.getNodeValue(node,"data")).equals("true");
            URL ref = DBURLFormatHelper.getURL("sqldev.nav", oc, null, su, ot);
            URL uref = DBURLFormatHelper.getURL(ref, on);
            DBObject dbo = new DBObject(uref);
            Map dict = dbo.getDictionary();
            // Empty ids are not stored, so the dictionary keeps only values the document supplies.
            if (apps.length() > 0)
            	dict.put("APPLICATION_ID", apps);
            if (page.length() > 0)
            	dict.put("PAGE_ID", page);
            _model.addRow(dbo, oc);
            ExtractObject eo = _model.getRow(uref);
            eo.isPreSelected(pc);
            eo.isExtractMetaData(meta);
            eo.isExtractData(data);
            // The data flag drives both data extraction and the data selection, and the header
            // checkbox is refreshed after each row.
            eo.isSelectedData(data);
            _model.handleDataCheckBoxHeader();
            eo.setWhere( notNull(XMLHelper.getNodeValue(node,"filter")));
        }
    }

    /**
     * The file type is parsed as an int; an empty or non-numeric filetype throws
     * NumberFormatException, which neither parseXML catches.
     */
    public void processFileObject(Node node, boolean isImport)
    {
        if (node != null) 
        {
            String type = notNull(XMLHelper.getNodeValue(node,"filetype"));
            URL url = null;
            try { 
                 // A missing or malformed URL leaves url null, and the file object is still added.
                 url = new URL(notNull(XMLHelper.getNodeValue(node,"fileurl"))); 
            } catch (MalformedURLException mue) {}
            boolean pc = notNullBoolean(XMLHelper.getNodeValue(node,"includefile")).equals("true");
            ExtractObject eoFile = new ExtractObject(Integer.parseInt(type), null);
            eoFile.setUrl(url);
            eoFile.isSelectedFile(pc);
            _eoFilesList.add(eoFile);
	    }
	}

 /**
  * Treats the literal text "null" like a missing value, returning "" for both.
  */
 public String notNull(String str)
    {
        if (str == null || str.equals("null")) 
        {
            return "";
        }
        return str;
    }

    /**
     * Normalises to the two strings callers compare against with equals("true").
     */
    public String notNullBoolean(String str)
    {
        if (str == null || str.equals("null") || str.equals("false")) 
        {
            return "false";
        }
        return "true";
    }
    
    /**
     * Writes the rows as the cart that parseXML reads: the connections of the database rows
     * first, then the database and file objects in table order.
     */
    public void writeXML(Writer writer, List<ExtractObject> rows) throws IOException
    {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element cart = addElement(doc, "cart", null);
            Element connections = addElement(cart, "connections", null);
            Element objects = addElement(cart, "objects", null);
            ArrayList<String> names = new ArrayList<String>();
            // Type 0 rows are database objects and every other type is a file. Connections are
            // listed once each in order of first use: rows on conn1, conn2, conn1 give connections
            // conn1, conn2.
            for (ExtractObject eo : rows) {
                if (eo.getType() == 0) {
                    String cn = eo.getSourceConnName();
                    if (!names.contains(cn)) {
                        names.add(cn);
                        Element connection = addElement(connections, "connection", null);
                        addElement(connection, "displayname", Connections.getInstance().getDisplayName(cn));
                        addElement(connection, "connectionname", cn);
                        // This stored user is what processConnection later compares with the live
                        // connection's user name.
                        addElement(connection, "connectionuser", Connections.getInstance().getConnectionInfo(cn).getProperty("user"));
                    }
                    URL url = eo.getUrl();
                    Map dict = eo.getDBObject().getDictionary();
                    Element dbobject = addElement(objects, "dbobject", null);
                    addElement(dbobject, "objectconnection", cn);
                    addElement(dbobject, "objecttype", DBURLFormatHelper.getBaseType(url));
                    addElement(dbobject, "objectschema", DBURLFormatHelper.getSchema(url));
                    addElement(dbobject, "objectname", DBURLFormatHelper.getName(url));
                    // A missing dictionary entry is written as an empty element, which reads back
                    // as "" and is then not put into the dictionary.
                    addElement(dbobject, "applicationid", dict.get("APPLICATION_ID"));
                    addElement(dbobject, "pageid", dict.get("PAGE_ID"));
                    // Booleans are written through toString as "true" or "false", the forms
                    // notNullBoolean reads back.
                    addElement(dbobject, "include", eo.isPreSelected());
                    addElement(dbobject, "meta", eo.isExtractMetaData());
                    addElement(dbobject, "data", eo.isExtractData());
                    addElement(dbobject, "filter", eo.getWhere());
                } else {
                    Element fileobject = addElement(objects, "fileobject", null);
                    // Written as decimal text for Integer.parseInt on reading; a null URL gives an
                    // empty fileurl, which reads back as null after the MalformedURLException.
                    addElement(fileobject, "filetype", eo.getType());
                    addElement(fileobject, "fileurl", eo.getUrl());
                    addElement(fileobject, "includefile", eo.isSelectedFile());
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
        }
        catch ( ParserConfigurationException | TransformerException e ) {
            // Builder and transformer failures are rethrown as IOException, so callers handle a
            // single exception type.
            throw new IOException(e);
        }
    }

    /**
     * Appends a child element, with the value as its text unless it is null.
     */
    private Element addElement(Node parent, String name, Object value)
    {
        // A Document's getOwnerDocument returns null, so a Document parent is used directly to
        // create the element.
        Document doc = parent instanceof Document ? (Document)parent : parent.getOwnerDocument();
        Element element = (Element)parent.appendChild(doc.createElement(name));
        if (value != null) {
            element.setTextContent(value.toString());
        }
        return element;
    }

    public void setImport(Boolean imp) {
        _import = imp;
    }

    /**
     * Replaces the XLIFF helper held by this object, then parses exactly as the three-argument
     * variant does.
     */
    public void parseXML(InputStreamReader fileReader, boolean isImport, String errorMessage, XLIFFHelper x) {
	    xliff = x;
        parseXML(fileReader, isImport, errorMessage);
    }        
}
