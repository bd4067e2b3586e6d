/*
 * Builds each row of the order monitor list. For one order header it shows the table, customer,
 * total, date, time and ID. It then asks seven DAOs for that order's items queued under "COZINHA".
 * For each category it either hides the block or shows the item count, the wait since the first
 * returned item, and a face icon graded by that wait. getView inflates the row and stores its
 * views in instance fields, and each ValidarPedido_ method then writes into those fields, so those
 * methods must run after getView has bound them and always act on the row inflated last. Wait
 * times come from CalcularTempoEspera, which compares the clock text from getDataAtual and
 * getHoraAtual with the item's stored date and time.
 */
package principal.rodsoftware.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.DetalheBebidasDAO;
import principal.rodsoftware.DAO.DetalheFriosDAO;
import principal.rodsoftware.DAO.DetalhePizzasDAO;
import principal.rodsoftware.DAO.DetalhePorcoesDAO;
import principal.rodsoftware.DAO.DetalheProdutosDAO;
import principal.rodsoftware.DAO.DetalheSalgadosDAO;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.Modelo.Detalhe_Frios;
import principal.rodsoftware.Modelo.Detalhe_Pizzas;
import principal.rodsoftware.Modelo.Detalhe_Porcoes;
import principal.rodsoftware.Modelo.Detalhe_Produtos;
import principal.rodsoftware.Modelo.Detalhe_Salgados;
import principal.rodsoftware.br.com.comandafacil.Monitor_Pedidos;

/**
 * Array adapter over order headers. The superclass receives the same list and layout, so its count
 * and the Elementos lookups in getView agree.
 */
public class MonitorPedidos_Adapter extends ArrayAdapter<Cabecalho_Pedido>{

    /**
     * Views of the row currently being built. Every getView call rebinds them, so at any moment
     * they belong to whichever row was inflated last, not to a fixed position.
     */
    TextView  campoListaMonitor_Mesa;
    TextView  campoListaMonitor_Cliente;
    TextView campoListaMonitor_Acai;
    TextView campoListaMonitor_Bebida;
    TextView campoListaMonitor_Salgado;
    TextView campoListaMonitor_TempoAcai;
    TextView campoListaMonitor_TempoBebida;
    TextView campoListaMonitor_TempoSalgado;
    TextView campoListaMonitor_Total;
    TextView campoListaMonitor_DataHora;
    TextView campoListaMonitor_IDPedido;
    TextView campoListaMonitor_Pizza;
    TextView campoListaMonitor_TempoPizza;
    TextView campoListaMonitor_Porcao;
    TextView campoListaMonitor_TempoPorcoes;
    TextView campoListaMonitor_Frios;
    TextView campoListaMonitor_TempoFrios;
    TextView campoListaMonitor_Produtos;
    TextView campoListaMonitor_TempoProdutos;
    /**
     * One container per category. It is set VISIBLE when that category has queued items for the
     * order and GONE otherwise, which also removes the space it takes in the row.
     */
    LinearLayout layoutListaMonitor_Acai;
    LinearLayout layoutListaMonitor_Bebida;
    LinearLayout layoutListaMonitor_Salgados;
    LinearLayout layoutListaMonitor_Pizza;
    LinearLayout layoutListaMonitor_Porcoes;
    LinearLayout layoutListaMonitor_Frios;
    LinearLayout layoutListaMonitor_Produtos;
    /**
     * Icons graded by wait: alegre for 1 to 14 minutes, infeliz for 15 to 29, and triste for 30 or
     * more or for any wait of at least an hour.
     */
    ImageView imgListaMonitor_Satis_Acai;
    ImageView imgListaMonitor_Satis_Bebida;
    ImageView imgListaMonitor_Satis_Salgado;
    ImageView imgListaMonitor_Satus_Pizza;
    ImageView imgListaMonitor_Satus_Porcao;
    ImageView imgListaMonitor_Satus_Frios;
    ImageView imgListaMonitor_Satus_Produtos;

    /**
     * Used to get the inflater service and to construct every DAO.
     */
    private final Context context;
    /**
     * The same list handed to the superclass. getView indexes it by position, so position must be
     * below its size.
     */
    private final List<Cabecalho_Pedido> Elementos;
    private final Monitor_Pedidos Activity_Monitor_Pedidos;


    /**
     * Passes the row layout and list to ArrayAdapter, and keeps the context, the list and the
     * monitor activity in final fields.
     */
    public MonitorPedidos_Adapter(Context context, List<Cabecalho_Pedido> elementos, Monitor_Pedidos mp1) {
        super(context, R.layout.item_lista_monitor_pedidos, elementos);
        this.context = context;
        this.Elementos = elementos;
        this.Activity_Monitor_Pedidos = mp1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up from the context again on every call.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and convertView is not read, so every field bound
        // below points into this new row. With attachToRoot false, adding the row to parent is
        // left to the list view.
        View rowView = inflater.inflate(R.layout.item_lista_monitor_pedidos, parent, false);

        /*Inicializando componentes*/
        campoListaMonitor_Mesa = (TextView) rowView.findViewById(R.id.campoListaMonitor_Mesa);
        campoListaMonitor_Cliente = (TextView) rowView.findViewById(R.id.campoListaMonitor_Cliente);
        campoListaMonitor_Acai =(TextView) rowView.findViewById(R.id.campoListaMonitor_Acai);
        campoListaMonitor_Bebida =(TextView) rowView.findViewById(R.id.campoListaMonitor_Bebida);
        campoListaMonitor_Salgado = (TextView) rowView.findViewById(R.id.campoListaMonitor_Salgado);
        campoListaMonitor_TempoAcai = (TextView) rowView.findViewById(R.id.campoListaMonitor_TempoAcai);
        campoListaMonitor_TempoBebida = (TextView) rowView.findViewById(R.id.campoListaMonitor_TempoBebida);
        campoListaMonitor_TempoSalgado = (TextView) rowView.findViewById(R.id.campoListaMonitor_TempoSalgado);
        campoListaMonitor_Total = (TextView) rowView.findViewById(R.id.campoListaMonitor_Total);
        campoListaMonitor_DataHora =(TextView) rowView.findViewById(R.id.campoListaMonitor_DataHora);
        campoListaMonitor_IDPedido = (TextView) rowView.findViewById(R.id.campoListaMonitor_IDPedido);
        campoListaMonitor_Pizza = (TextView) rowView.findViewById(R.id.campoListaMonitor_Pizza);
        campoListaMonitor_TempoPizza = (TextView) rowView.findViewById(R.id.campoListaMonitor_TempoPizza);
        campoListaMonitor_Porcao = (TextView) rowView.findViewById(R.id.campoListaMonitor_Porcao);
        campoListaMonitor_TempoPorcoes = (TextView) rowView.findViewById(R.id.campoListaMonitor_TempoPorcoes);
        campoListaMonitor_Frios = (TextView) rowView.findViewById(R.id.campoListaMonitor_Frios);
        campoListaMonitor_TempoFrios = (TextView) rowView.findViewById(R.id.campoListaMonitor_TempoFrios);
        campoListaMonitor_Produtos = (TextView) rowView.findViewById(R.id.campoListaMonitor_Produtos);
        campoListaMonitor_TempoProdutos = (TextView) rowView.findViewById(R.id.campoListaMonitor_TempoProdutos);

        // These ids must exist in item_lista_monitor_pedidos. Otherwise findViewById returns null
        // and the first setVisibility or setText on that field throws.
        layoutListaMonitor_Acai = (LinearLayout) rowView.findViewById(R.id.layoutListaMonitor_Acai);
        layoutListaMonitor_Bebida = (LinearLayout) rowView.findViewById(R.id.layoutListaMonitor_Bebida);
        layoutListaMonitor_Salgados =(LinearLayout) rowView.findViewById(R.id.layoutListaMonitor_Salgados);
        layoutListaMonitor_Pizza = (LinearLayout) rowView.findViewById(R.id.layoutListaMonitor_Pizza);
        layoutListaMonitor_Porcoes = (LinearLayout) rowView.findViewById(R.id.layoutListaMonitor_Porcoes);
        layoutListaMonitor_Frios = (LinearLayout) rowView.findViewById(R.id.layoutListaMonitor_Frios);
        layoutListaMonitor_Produtos = (LinearLayout) rowView.findViewById(R.id.layoutListaMonitor_Produtos);

        imgListaMonitor_Satis_Acai = (ImageView) rowView.findViewById(R.id.imgListaMonitor_Satis_Acai);
        imgListaMonitor_Satis_Bebida = (ImageView) rowView.findViewById(R.id.imgListaMonitor_Satis_Bebida);
        imgListaMonitor_Satis_Salgado =(ImageView) rowView.findViewById(R.id.imgListaMonitor_Satis_Salgado);
        imgListaMonitor_Satus_Pizza = (ImageView) rowView.findViewById(R.id.imgListaMonitor_Satus_Pizza);
        imgListaMonitor_Satus_Porcao = (ImageView) rowView.findViewById(R.id.imgListaMonitor_Satus_Porcao);
        imgListaMonitor_Satus_Frios = (ImageView) rowView.findViewById(R.id.imgListaMonitor_Satus_Frios);
        imgListaMonitor_Satus_Produtos = (ImageView) rowView.findViewById(R.id.imgListaMonitor_Satus_Produtos);


        //preencher o campo item com o articulo da posição
        campoListaMonitor_Mesa.setText(Elementos.get(position).getMesa().toUpperCase());
        // Table and customer are upper-cased before display, so a null value in the header throws
        // NullPointerException here.
        campoListaMonitor_Cliente.setText(Elementos.get(position).getCliente().toUpperCase());
        // The total is rendered as currency in the device's default locale by FormatoMoeda.
        campoListaMonitor_Total.setText(FormatoMoeda(Elementos.get(position).getTotal()));
        // Date and time are shown as stored, joined by one space, in the same date-then-time order
        // that the wait calculation parses.
        campoListaMonitor_DataHora.setText(Elementos.get(position).getData() + " " + Elementos.get(position).getHora());
        campoListaMonitor_IDPedido.setText("ID Pedido: " + Elementos.get(position).getID());


        /*Validar pedido*/
        ValidarPedido_Acai(Elementos.get(position).getID().toString());
        // Each category check runs its own DAO query with the order ID as text, so one row costs
        // seven queries. The checks touch separate views, so their order does not change what is
        // shown.
        ValidarPedido_Bebida(Elementos.get(position).getID().toString());
        ValidarPedido_Salgados(Elementos.get(position).getID().toString());
        ValidarPedido_Pizza(Elementos.get(position).getID().toString());
        ValidarPedido_Porcoes(Elementos.get(position).getID().toString());
        ValidarPedido_Frios(Elementos.get(position).getID().toString());
        ValidarPedido_Produtos(Elementos.get(position).getID().toString());


        // The row is returned filled in. The fields keep pointing at it until the next getView
        // call replaces them.
        return rowView;
    }


    /**
     * Shows the açaí block when the header DAO returns any açaí entries for this order under
     * "COZINHA". The count comes from the list size and the wait from the first entry's date and
     * time. For example, two entries whose first was stored 20 minutes ago show "2 X AÇAÍ", "20
     * Minutos" and the infeliz icon.
     */
    public void ValidarPedido_Acai(String strIDPedido){

        // A new DAO is built from the adapter's context on each call.
        CabecalhoAcaiDAO crudAcao = new CabecalhoAcaiDAO(context);
        List<Cabecalho_Acai> listaAcao = new ArrayList<Cabecalho_Acai>();
        // The DAO result replaces the empty list created above. The queue name "COZINHA" and order
        // "ASC" are passed as given, and index 0 of the result becomes the reference time.
        listaAcao = crudAcao.Lista_Cabecalho_Acai_ID_Pedido_Fila(strIDPedido,"COZINHA","ASC");

        // An empty result hides the whole block, so none of its text or icon is shown for this
        // category.
        if(listaAcao.size() > 0) {
            /*Existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Acai.setVisibility(View.VISIBLE);
            Cabecalho_Acai objAcai = new Cabecalho_Acai();
            // Only the first returned entry supplies the date and time. Later entries change only
            // the count.
            objAcai = listaAcao.get(0);

            campoListaMonitor_Acai.setText(listaAcao.size() + " X AÇAÍ");

            /*Preencher o tempo de espera*/
            try {
                // The current moment is built in the same "dd-MM-yyyy HH:mm:ss" shape that
                // CalcularTempoEspera parses. The stored date and time must use that shape too, or
                // ParseException is thrown.
                String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                String DataHoraComparar = objAcai.getData().toString() + " " + objAcai.getHora().toString();

                // Now is passed first and the stored moment second, so a past entry gives values
                // of zero or more. CalcularTempoEspera runs once for each element on the same two
                // strings, so hours and minutes come from one difference.
                int numHoras = Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(0));
                int numMinutos= Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(1));

                /*Calculo de minutos*/
                if (numHoras > 0) {
                    /*Apresentado a quantidade de horas e minutos*/
                    campoListaMonitor_TempoAcai.setText(numHoras + " Hora e " + numMinutos + " Minutos");
                    // Any wait of an hour or more shows triste whatever the minutes. The label
                    // always reads "Hora", so 2 h 7 min shows "2 Hora e 7 Minutos".
                    imgListaMonitor_Satis_Acai.setImageResource(R.mipmap.triste);
                } else {
                    /*Apresentado somente os minutos*/
                    campoListaMonitor_TempoAcai.setText(numMinutos + " Minutos");

                    // The three bands do not overlap. A wait of 0 minutes matches none of them,
                    // and neither does a negative one when the stored time is ahead of the clock
                    // (shown as e.g. "-3 Minutos"), so in those cases the icon is left unchanged.
                    if(numMinutos > 0 && numMinutos <= 14)
                        imgListaMonitor_Satis_Acai.setImageResource(R.mipmap.alegre);

                    if(numMinutos > 14 && numMinutos <= 29)
                        imgListaMonitor_Satis_Acai.setImageResource(R.mipmap.infeliz);

                    // Only 30 to 59 minutes reach this check, because 60 and above went to the
                    // hours branch.
                    if(numMinutos >= 30)
                        imgListaMonitor_Satis_Acai.setImageResource(R.mipmap.triste);

                }
            }catch (ParseException e){
                // A stored date or time that does not parse leaves the wait text and icon
                // unchanged, while the block stays visible with its count.
                e.printStackTrace();
            }

        }
        else{
            /*Não existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Acai.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as ValidarPedido_Acai, but against the drink detail DAO and the Bebida views. A
     * change to the thresholds or labels has to be repeated in all seven ValidarPedido_ methods to
     * keep the categories alike.
     */
    public void ValidarPedido_Bebida(String strIDPedido){

        DetalheBebidasDAO crudBebida = new DetalheBebidasDAO(context);
        List<Detalhe_Bebidas> listaBebida = new ArrayList<Detalhe_Bebidas>();
        // Drink entries for this order under "COZINHA". Only the size and index 0 are used.
        listaBebida = crudBebida.Lista_Detalhe_Bebida_ID_Pedido_Fila(strIDPedido,"COZINHA","ASC");

        if(listaBebida.size() > 0) {
            /*Existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Bebida.setVisibility(View.VISIBLE);
            Detalhe_Bebidas objBebida = new Detalhe_Bebidas();
            // The first entry alone fixes the wait shown for drinks.
            objBebida = listaBebida.get(0);

            campoListaMonitor_Bebida.setText(listaBebida.size() + " X BEBIDAS");

            /*Preencher o tempo de espera*/
            try {
                String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                String DataHoraComparar = objBebida.getData().toString() + " " + objBebida.getHora().toString();

                // Hours first, then minutes. For example, an entry stored 75 minutes ago gives 1
                // and 15, so the text reads "1 Hora e 15 Minutos" and the icon is triste.
                int numHoras = Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(0));
                int numMinutos= Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(1));

                /*Calculo de minutos*/
                if (numHoras > 0) {
                    /*Apresentado a quantidade de horas e minutos*/
                    campoListaMonitor_TempoBebida.setText(numHoras + " Hora e " + numMinutos + " Minutos");
                    imgListaMonitor_Satis_Bebida.setImageResource(R.mipmap.triste);
                } else {
                    /*Apresentado somente os minutos*/
                    campoListaMonitor_TempoBebida.setText(numMinutos + " Minutos");

                    // Boundary example: 14 minutes gives alegre and 15 gives infeliz, while 0 sets
                    // no icon.
                    if(numMinutos > 0 && numMinutos <= 14)
                        imgListaMonitor_Satis_Bebida.setImageResource(R.mipmap.alegre);

                    if(numMinutos > 14 && numMinutos <= 29)
                        imgListaMonitor_Satis_Bebida.setImageResource(R.mipmap.infeliz);

                    if(numMinutos >= 30)
                        imgListaMonitor_Satis_Bebida.setImageResource(R.mipmap.triste);
                }
            }catch (ParseException e){
                // On a parse failure the drink block stays visible with its count, but without an
                // updated wait.
                e.printStackTrace();
            }


        }
        else{
            /*Não existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Bebida.setVisibility(View.GONE);
        }
    }

    /**
     * Snack version of the same check, writing into the Salgado and Salgados views.
     */
    public void ValidarPedido_Salgados(String strIDPedido){

        DetalheSalgadosDAO crudSalgados = new DetalheSalgadosDAO(context);
        List<Detalhe_Salgados> listaSalgados = new ArrayList<Detalhe_Salgados>();
        // Snack entries for this order under "COZINHA". An empty list hides the block below.
        listaSalgados = crudSalgados.Lista_Detalhe_Salgado_ID_Pedido_Fila(strIDPedido,"COZINHA","ASC");

        if(listaSalgados.size() > 0) {
            /*Existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Salgados.setVisibility(View.VISIBLE);
            Detalhe_Salgados objSalgados = new Detalhe_Salgados();
            // The first entry's date and time drive the wait. The list size drives the "N X
            // SALGADOS" label.
            objSalgados = listaSalgados.get(0);

            campoListaMonitor_Salgado.setText(listaSalgados.size() + " X SALGADOS");

            /*Preencher o tempo de espera*/
            try {
                String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                String DataHoraComparar = objSalgados.getData().toString() + " " + objSalgados.getHora().toString();

                // A wait of 3 hours 0 minutes takes the hours branch as "3 Hora e 0 Minutos" with
                // triste.
                int numHoras = Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(0));
                int numMinutos= Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(1));

                /*Calculo de minutos*/
                if (numHoras > 0) {
                    /*Apresentado a quantidade de horas e minutos*/
                    campoListaMonitor_TempoSalgado.setText(numHoras + " Hora e " + numMinutos + " Minutos");
                    imgListaMonitor_Satis_Salgado.setImageResource(R.mipmap.triste);
                } else {
                    /*Apresentado somente os minutos*/
                    campoListaMonitor_TempoSalgado.setText(numMinutos + " Minutos");


                    // Between 1 and 59 minutes the icon follows the same three bands as the other
                    // categories.
                    if(numMinutos > 0 && numMinutos <= 14)
                        imgListaMonitor_Satis_Salgado.setImageResource(R.mipmap.alegre);

                    if(numMinutos > 14 && numMinutos <= 29)
                        imgListaMonitor_Satis_Salgado.setImageResource(R.mipmap.infeliz);

                    if(numMinutos >= 30)
                        imgListaMonitor_Satis_Salgado.setImageResource(R.mipmap.triste);
                }
            }catch (ParseException e){
                // Unparseable stored values leave the snack wait text and icon unchanged.
                e.printStackTrace();
            }

        }
        else{
            /*Não existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Salgados.setVisibility(View.GONE);
        }

    }

    /**
     * Pizza version of the check. Its icon field is imgListaMonitor_Satus_Pizza, as bound in
     * getView.
     */
    public void ValidarPedido_Pizza(String strIDPedido){

        DetalhePizzasDAO crudPizza = new DetalhePizzasDAO(context);
        List<Detalhe_Pizzas> listaPizza = new ArrayList<Detalhe_Pizzas>();
        // Pizza entries for this order under "COZINHA". Only the size and index 0 are read.
        listaPizza = crudPizza.Lista_Detalhe_Pizza_ID_Pedido_Fila(strIDPedido,"COZINHA","ASC");

        if(listaPizza.size() > 0) {
            /*Existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Pizza.setVisibility(View.VISIBLE);
            Detalhe_Pizzas objPizza = new Detalhe_Pizzas();
            objPizza = listaPizza.get(0);

            // With three entries the label reads "3 X PIZZA".
            campoListaMonitor_Pizza.setText(listaPizza.size() + " X PIZZA");

            /*Preencher o tempo de espera*/
            try {
                String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                String DataHoraComparar = objPizza.getData().toString() + " " + objPizza.getHora().toString();

                // Both values come from the difference between now and the first pizza entry's
                // stored moment.
                int numHoras = Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(0));
                int numMinutos= Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(1));

                /*Calculo de minutos*/
                if (numHoras > 0) {
                    /*Apresentado a quantidade de horas e minutos*/
                    campoListaMonitor_TempoPizza.setText(numHoras + " Hora e " + numMinutos + " Minutos");
                    imgListaMonitor_Satus_Pizza.setImageResource(R.mipmap.triste);
                } else {
                    /*Apresentado somente os minutos*/
                    campoListaMonitor_TempoPizza.setText(numMinutos + " Minutos");

                    // For example, 9 minutes gives alegre, 22 gives infeliz, and 45 gives triste
                    // in the band below.
                    if(numMinutos > 0 && numMinutos <= 14)
                        imgListaMonitor_Satus_Pizza.setImageResource(R.mipmap.alegre);

                    if(numMinutos > 14 && numMinutos <= 29)
                        imgListaMonitor_Satus_Pizza.setImageResource(R.mipmap.infeliz);

                    if(numMinutos >= 30)
                        imgListaMonitor_Satus_Pizza.setImageResource(R.mipmap.triste);
                }
            }catch (ParseException e){
                // A parse failure keeps the pizza block and its count, but with no updated wait or
                // icon.
                e.printStackTrace();
            }
        }
        else{
            /*Não existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Pizza.setVisibility(View.GONE);
        }
    }

    /**
     * Portions version of the check, using the Porcoes views and the Satus_Porcao icon.
     */
    public void ValidarPedido_Porcoes(String strIDPedido){

        DetalhePorcoesDAO crudPorcao = new DetalhePorcoesDAO(context);
        List<Detalhe_Porcoes> listaPorcoes = new ArrayList<Detalhe_Porcoes>();
        // Portion entries for this order under "COZINHA". An empty list hides the portions block.
        listaPorcoes = crudPorcao.Lista_Detalhe_Porcao_ID_Pedido_Fila(strIDPedido,"COZINHA","ASC");

        if(listaPorcoes.size() > 0) {
            /*Existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Porcoes.setVisibility(View.VISIBLE);
            Detalhe_Porcoes objPorcoes = new Detalhe_Porcoes();
            objPorcoes = listaPorcoes.get(0);

            // The label shows the entry count, e.g. "4 X PORÇÕES".
            campoListaMonitor_Porcao.setText(listaPorcoes.size() + " X PORÇÕES");

            /*Preencher o tempo de espera*/
            try {
                String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                String DataHoraComparar = objPorcoes.getData().toString() + " " + objPorcoes.getHora().toString();

                // Hours and minutes come from now minus the first portion entry's stored moment.
                int numHoras = Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(0));
                int numMinutos= Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(1));

                /*Calculo de minutos*/
                if (numHoras > 0) {
                    /*Apresentado a quantidade de horas e minutos*/
                    campoListaMonitor_TempoPorcoes.setText(numHoras + " Hora e " + numMinutos + " Minutos");
                    imgListaMonitor_Satus_Porcao.setImageResource(R.mipmap.triste);
                } else {
                    /*Apresentado somente os minutos*/
                    campoListaMonitor_TempoPorcoes.setText(numMinutos + " Minutos");

                    // 0 minutes, or a stored time ahead of the clock, falls outside every band and
                    // sets no icon.
                    if(numMinutos > 0 && numMinutos <= 14)
                        imgListaMonitor_Satus_Porcao.setImageResource(R.mipmap.alegre);

                    if(numMinutos > 14 && numMinutos <= 29)
                        imgListaMonitor_Satus_Porcao.setImageResource(R.mipmap.infeliz);

                    if(numMinutos >= 30)
                        imgListaMonitor_Satus_Porcao.setImageResource(R.mipmap.triste);
                }
            }catch (ParseException e){
                // Unparseable stored values leave the portions wait text and icon unchanged.
                e.printStackTrace();
            }
        }
        else{
            /*Não existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Porcoes.setVisibility(View.GONE);
        }
    }

    /**
     * Cold dishes version of the check, using the Frios views and icon.
     */
    public void ValidarPedido_Frios(String strIDPedido){

        DetalheFriosDAO crudFrios= new DetalheFriosDAO(context);
        List<Detalhe_Frios> listaFrios = new ArrayList<Detalhe_Frios>();
        // Cold dish entries for this order under "COZINHA". Only the size and index 0 are used.
        listaFrios = crudFrios.Lista_Detalhe_Frio_ID_Pedido_Fila(strIDPedido,"COZINHA","ASC");

        if(listaFrios.size() > 0) {
            /*Existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Frios.setVisibility(View.VISIBLE);
            Detalhe_Frios objFrios = new Detalhe_Frios();
            objFrios = listaFrios.get(0);

            // The label shows the entry count, e.g. "1 X PRATOS FRIOS".
            campoListaMonitor_Frios.setText(listaFrios.size() + " X PRATOS FRIOS");

            /*Preencher o tempo de espera*/
            try {
                String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                String DataHoraComparar = objFrios.getData().toString() + " " + objFrios.getHora().toString();

                int numHoras = Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(0));
                int numMinutos= Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(1));

                /*Calculo de minutos*/
                if (numHoras > 0) {
                    /*Apresentado a quantidade de horas e minutos*/
                    campoListaMonitor_TempoFrios.setText(numHoras + " Hora e " + numMinutos + " Minutos");
                    // Any wait of one hour or more shows triste.
                    imgListaMonitor_Satus_Frios.setImageResource(R.mipmap.triste);
                } else {
                    /*Apresentado somente os minutos*/
                    campoListaMonitor_TempoFrios.setText(numMinutos + " Minutos");

                    if(numMinutos > 0 && numMinutos <= 14)
                        imgListaMonitor_Satus_Frios.setImageResource(R.mipmap.alegre);

                    if(numMinutos > 14 && numMinutos <= 29)
                        imgListaMonitor_Satus_Frios.setImageResource(R.mipmap.infeliz);

                    // Only 30 to 59 minutes reach this band.
                    if(numMinutos >= 30)
                        imgListaMonitor_Satus_Frios.setImageResource(R.mipmap.triste);
                }
            }catch (ParseException e){
                e.printStackTrace();
            }
        }
        else{
            /*Não existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Frios.setVisibility(View.GONE);
        }
    }

    /**
     * Generic products version of the check, using the Produtos views and icon.
     */
    public void ValidarPedido_Produtos(String strIDPedido){

        DetalheProdutosDAO crudProdutos = new DetalheProdutosDAO(context);
        List<Detalhe_Produtos> listaProdutos = new ArrayList<Detalhe_Produtos>();
        // Product entries for this order under "COZINHA". An empty list hides the products block.
        listaProdutos = crudProdutos.Lista_Detalhe_Produto_ID_Pedido_Fila(strIDPedido,"COZINHA","ASC");

        if(listaProdutos.size() > 0) {
            /*Existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Produtos.setVisibility(View.VISIBLE);
            Detalhe_Produtos objProdutos = new Detalhe_Produtos();
            objProdutos = listaProdutos.get(0);

            // The label shows the entry count, e.g. "2 X PRODUTO(S)".
            campoListaMonitor_Produtos.setText(listaProdutos.size() + " X PRODUTO(S)");

            /*Preencher o tempo de espera*/
            try {
                String DataHoraAtual = getDataAtual() + " " + getHoraAtual();
                String DataHoraComparar = objProdutos.getData().toString() + " " + objProdutos.getHora().toString();

                int numHoras = Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(0));
                int numMinutos= Integer.valueOf(CalcularTempoEspera(DataHoraAtual,DataHoraComparar).get(1));

                /*Calculo de minutos*/
                if (numHoras > 0) {
                    /*Apresentado a quantidade de horas e minutos*/
                    campoListaMonitor_TempoProdutos.setText(numHoras + " Hora e " + numMinutos + " Minutos");
                    imgListaMonitor_Satus_Produtos.setImageResource(R.mipmap.triste);
                } else {
                    /*Apresentado somente os minutos*/
                    campoListaMonitor_TempoProdutos.setText(numMinutos + " Minutos");

                    // Same three minute bands as every other category, so 14 is the last alegre
                    // minute.
                    if(numMinutos > 0 && numMinutos <= 14)
                        imgListaMonitor_Satus_Produtos.setImageResource(R.mipmap.alegre);

                    if(numMinutos > 14 && numMinutos <= 29)
                        imgListaMonitor_Satus_Produtos.setImageResource(R.mipmap.infeliz);

                    if(numMinutos >= 30)
                        imgListaMonitor_Satus_Produtos.setImageResource(R.mipmap.triste);
                }
            }catch (ParseException e){
                // A parse failure leaves the products wait text and icon unchanged.
                e.printStackTrace();
            }

        }
        else{
            /*Não existe este pedido na lista de pedidos da Cozinha*/
            layoutListaMonitor_Produtos.setVisibility(View.GONE);
        }
    }

    /**
     * Returns [hours, minutes] of the time from DataHoraTermino up to DataHoraInicio, with whole
     * days counted into the hours and leftover seconds dropped. Both strings must match
     * "dd-MM-yyyy HH:mm:ss", or ParseException is thrown. If the second moment is later than the
     * first, the difference is negative and both values come out zero or negative.
     */
    public List<Integer> CalcularTempoEspera(String DataHoraInicio, String DataHoraTermino) throws ParseException {
        List<Integer> aux = new ArrayList<Integer>();
        // A new formatter is made per call. SimpleDateFormat is lenient by default, so
        // out-of-range fields such as minute 75 roll over instead of failing.
        SimpleDateFormat formatoData = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date d1 = formatoData.parse(DataHoraInicio);
        Date d2 = formatoData.parse(DataHoraTermino);
        // Positive when the first argument is later. Callers pass the current moment first.
        long diferenca = d1.getTime()-d2.getTime();
        long segundo = (1000);
        long minuto = (segundo * 60);
        // Unit sizes in milliseconds: 1,000 for a second, 60,000 for a minute and 3,600,000 for an
        // hour.
        long hora = (minuto * 60);
        // Worked example: 1 day 2 h 5 min 40 s is 93,940,000 ms, which gives 26 hours
        // (93,600,000). The 340,000 ms left is 5 minutes, and the 40 s are lost.
        int nHoras = (int) (diferenca / hora);
        // The int cast applies to the remainder before the division. For a non-negative difference
        // that remainder is under 3,600,000 and fits in an int, and the integer division then
        // drops the seconds.
        int nMinutos = (int) (diferenca - nHoras * hora) / ((int) minuto);
        // Callers read index 0 as hours and index 1 as minutes, so the order of these two adds
        // must not change.
        aux.add(nHoras);
        aux.add(nMinutos);
        return aux;
    }

    /**
     * Today's date as "dd-MM-yyyy" in the default time zone, the date half of the string
     * CalcularTempoEspera parses.
     */
    public String getDataAtual(){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
        return df1.format(date);
    }

    /**
     * Current time of day as 24-hour "HH:mm:ss". Passing the moment through a Calendar keeps the
     * same instant, so the result equals formatting now directly.
     */
    public String getHoraAtual(){
        String horaValida = null;
        SimpleDateFormat hora = new SimpleDateFormat("HH:mm:ss");
        Date now = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(now);

        horaValida = hora.format(cal.getTime());

        return horaValida;
    }

    /**
     * Formats the value with the default locale's currency symbol and separators. The same value
     * can look different on devices set to other locales.
     */
    public String FormatoMoeda(Double dblValor){
        String valorMoeda = NumberFormat.getCurrencyInstance().format(dblValor);

        return valorMoeda;
    }
}
