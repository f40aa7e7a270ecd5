// The fly-out side menu of the web store (PageRenderer, when the web settings turn the side menu
// fly-by on). In a script in the side cell the page names its menu tree,
//   var root = new Menu(url, label, colour, border colour);
//   root.addMenuItem(url, label, colour);
//   var xMenu1 = new Menu(...); xMenu1.addMenuItem(...); root.addMenu(xMenu1);
// then calls createMultiMenus(), which writes the root's entries in that cell, each submenu
// opening to the right of its entry while the pointer is on it, and resizePage(). Sizes and
// colours are the page's menuWidth, itemHeight, bgMouseOverColor and rightImagePath.

function Menu(url, label, color, borderColor) {
  this.url = url;
  this.label = label;
  this.color = color;
  this.borderColor = borderColor;
  this.entries = [];
}

Menu.prototype.addMenuItem = function (url, label, color) {
  this.entries.push({url: url, label: label, color: color, menu: null});
};

Menu.prototype.addMenu = function (menu) {
  this.entries.push({url: menu.url, label: menu.label, color: menu.color, menu: menu});
};

var menuCount = 0;

function menuHtml(menu) {
  var html = "<table cellspacing=0 cellpadding=0 border=0 width=" + menuWidth
    + " style=\"border:1px solid " + menu.borderColor + "\">";
  for (var i = 0; i < menu.entries.length; i++) {
    var entry = menu.entries[i];
    var id = "xmMenu" + (menuCount++);
    html += "<tr><td class=stMultiMenu height=" + itemHeight + " bgcolor=" + entry.color
      + " onmouseenter=\"showMenu(this, '" + id + "', true)\" onmouseleave=\"showMenu(this, '" + id + "', false)\">"
      + "<div style=\"position:relative\"><a href=\"" + entry.url + "\">" + entry.label + "</a>";
    if (entry.menu != null) {
      html += "<img src=\"" + rightImagePath + "\" border=0 style=\"position:absolute;right:2px;top:2px\">"
        + "<div id=" + id + " style=\"position:absolute;left:100%;top:0;visibility:hidden;z-index:10\">"
        + menuHtml(entry.menu) + "</div>";
    }
    html += "</div></td></tr>";
  }
  return html + "</table>";
}

function showMenu(cell, id, show) {
  cell.style.backgroundColor = show ? bgMouseOverColor : "";
  var menu = document.getElementById(id);
  if (menu) menu.style.visibility = show ? "visible" : "hidden";
}

function createMultiMenus() {
  document.write(menuHtml(root));
}

// The menus sit in the side cell, so they move with the page and a new size asks nothing of them.
function resizePage() {
}
